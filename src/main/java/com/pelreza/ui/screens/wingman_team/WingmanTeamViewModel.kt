/*
 * Turns screen intents into one-off results and holds the screen state built from team updates.
 * register() maps each intent to a private handler, which wraps a suspend repository call with
 * rxSingle or rxCompletable and applies the scheduler provider's transformer. setupTeam() takes
 * each successful team watcher emission and merges its singles with a freshly fetched team. It
 * then sorts and deduplicates both lists and publishes them to the state flow.
 */
package com.pelreza.ui.screens.wingman_team

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.ChatRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.data.watchers.WatcherResult
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.ChatType
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle

class WingmanTeamViewModel @Inject constructor(
  private val userRepository: UserRepository,
  private val chatRepository: ChatRepository,
  private val schedulerProvider: SchedulerProvider
) : ViewModel() {

  private val _state =
    MutableStateFlow<WingmanTeamScreenState>(WingmanTeamScreenState.Initial)
  val state: StateFlow<WingmanTeamScreenState> get() = _state.asStateFlow()

  /**
   * Refilled from each successful watcher emission in updateTeamStatus and then extended by
   * setupTeam, which runs on an IO coroutine.
   */
  private val mySingleFriends = mutableListOf<Relation>()
  private val myWingmen = mutableListOf<Relation>()

  val team: LiveData<WatcherResult<Team>> get() = userRepository.getLiveTeam()

  fun register(
    intents: Observable<WingmanTeamIntent>
  ): Observable<WingmanTeamResult> {
    // flatMap keeps the stream of each intent running when a new one arrives, and an intent
    // whose stream fails completes without a result.
    return intents.flatMap { intent ->
      when (intent) {
        is WingmanTeamIntent.OpenChatWith -> handleOpenChatWith(
          intent.relation,
          intent.isWingmanTeam
        )
        is WingmanTeamIntent.RemoveWingman -> handleRemoveWingman(intent.relation)
        is WingmanTeamIntent.RemoveSingle -> handleRemoveSingle(intent.relation)
        is WingmanTeamIntent.OpenProfile -> handleGetUserFromRelation(
          intent.relation,
          intent.isWingmanTeam
        )
        is WingmanTeamIntent.RemindUser -> handleRemindUser(intent.user)
      }.onErrorComplete()
    }
  }

  private fun handleOpenChatWith(
    relation: Relation.WingmanRelation,
    isWingmanTeam: Boolean
  ): Observable<WingmanTeamResult.OpenChat> {
    // The chat is looked up for the profile picked from the relation; a null profile makes !!
    // throw, and register's onErrorComplete then ends the intent with no result.
    return handleGetUserFromRelation(relation, isWingmanTeam).map { openProfileResult ->
      WingmanTeamResult.OpenChat(
        chatRepository.getChat(
          null,
          listOf(openProfileResult.profile!!.id),
          ChatType.FRIEND
        )
      )
    }.compose(schedulerProvider.observableTransformer())
  }

  private fun handleGetUserFromRelation(
    relation: Relation.WingmanRelation,
    isWingmanTeam: Boolean
  ): Observable<WingmanTeamResult.OpenProfile> {
    // The fetched user is not read. The profile comes only from the relation, so this call just
    // gates the result, and a failure ends the intent with no result.
    return rxSingle { userRepository.getUser(true) }.map {
      WingmanTeamResult.OpenProfile(
        if (isWingmanTeam) relation.wingman else relation.singleFriend
      )
    }.compose(schedulerProvider.singleTransformer()).toObservable()
  }

  private fun handleRemindUser(
    singleFriend: User
  ): Observable<WingmanTeamResult.ReminderSent> {
    // ReminderSent is emitted only after the reminder call completes, and it carries the contact
    // details of the passed user.
    return rxCompletable {
      userRepository.sendReminderToSingle(singleFriend.id)
    }.compose(schedulerProvider.completableTransformer()).andThen(
      Observable.just(
        WingmanTeamResult.ReminderSent(
          name = singleFriend.firstName,
          countryCode = singleFriend.countryCode,
          phoneNumber = singleFriend.phoneNumber
        )
      )
    )
  }

  private fun handleRemoveWingman(
    relation: Relation
  ): Observable<WingmanTeamResult.Nothing> {
    // Nothing is emitted only once the removal completes; a failed removal emits nothing.
    return rxCompletable { userRepository.removeWingman(relation.id) }.compose(
      schedulerProvider.completableTransformer()
    ).andThen(
      Observable.just(WingmanTeamResult.Nothing)
    )
  }

  private fun handleRemoveSingle(
    relation: Relation
  ): Observable<WingmanTeamResult.Nothing> {
    return rxCompletable { userRepository.removeSingle(relation.id) }
      .compose(
        schedulerProvider.completableTransformer()
      ).andThen(
        Observable.just(WingmanTeamResult.Nothing)
      )
  }

  fun setupTeam(team: WatcherResult<Team>) {
    when (team) {
      is WatcherResult.Success -> viewModelScope.launch(Dispatchers.IO) {
        // True only while no state has been published, so the first success fetches with cached =
        // false and every later one with cached = true.
        val updateSingle = state.value is WingmanTeamScreenState.Initial
        val freshTeam = userRepository.getTeam(
          cached = !updateSingle
        )
        // The list starts from this watcher emission's singles; the fetched ones are merged in and
        // deduplicated below.
        updateTeamStatus(team)
        mySingleFriends.addAll(freshTeam.mySingleFriends)
        // Each relation is ranked by its matches, and any relation that is not a WingmanRelation
        // ranks as -1. distinctBy keeps the first of each single friend id, so the entry with the
        // most matches wins. For example, matches 5 and 3 for the same friend keep the 5. All
        // relations with a null singleFriend share one key, so only one of them survives.
        val finalSingleFriendsSorted = mySingleFriends
          .sortedByDescending { relation ->
            (relation as? Relation.WingmanRelation)?.matches ?: -1
          }
          .distinctBy { relation -> relation.singleFriend?.id }
        // Wingmen come only from the watcher emission, not from the fetched team.
        val finalWingmenSorted = team.value.myWingmen
          .sortedByDescending { relation ->
            (relation as? Relation.WingmanRelation)?.matches ?: -1
          }
          .distinctBy { relation -> relation.id }
        // The previous state is replaced outright, not merged.
        _state.update {
          WingmanTeamScreenState.State(
            mySingleFriends = finalSingleFriendsSorted,
            myWingmen = finalWingmenSorted
          )
        }
      }
      else -> {
        // no op
      }
    }
  }

  private fun updateTeamStatus(team: WatcherResult.Success<Team>) {
    // Clearing first keeps earlier emissions from piling up in both lists.
    myWingmen.clear()
    myWingmen.addAll(team.value.myWingmen)
    mySingleFriends.clear()
    mySingleFriends.addAll(team.value.mySingleFriends)
  }
}
