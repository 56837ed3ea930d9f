/*
 * Shows the user's wingmen and single friends under two tabs that share one RecyclerView, swapping
 * its adapter and swipe-to-remove handler when the tab changes. User actions such as opening a
 * chat or profile, reminding and removing are pushed as intents into a PublishSubject that the
 * activity-scoped view model consumes once onCreate registers it. Results come back on that Rx
 * stream and become navigation or SMS invites. List contents arrive separately through the view
 * model's state flow, collected while the view is at least STARTED. currentTeam is the shared
 * switch that most handlers read to decide which side of a relation they act on.
 */
package com.pelreza.ui.screens.wingman_team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.tabs.TabLayout
import com.pelreza.common.extensions.orZero
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.Relation.PendingRelation
import com.pelreza.domain.model.RelationObject
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.components.swipe_to_remove.SwipeToRemoveHelper
import com.pelreza.ui.databinding.FragmentWingmanTeamBinding
import com.pelreza.ui.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class WingmanTeamFragment : Hilt_WingmanTeamFragment(), TeamAdapter.TeamListClickListener {


    private lateinit var binding: FragmentWingmanTeamBinding
    /**
     * Replaced on every setupRecyclerView call, with the previous helper detached first, so only
     * one swipe handler is bound to the list at a time.
     */
    private lateinit var currentItemTouchHelper: ItemTouchHelper

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Lazy so requireActivity is not reached before the fragment is attached; the cast throws if
     * the host is not a HomeActivity.
     */
    private val navigator: WingmanTeamNavigator by lazy {
        WingmanTeamNavigator(requireActivity() as HomeActivity)
    }
    /**
     * Scoped to the host activity, so its state outlives this fragment's view and instance.
     */
    private val viewModel: WingmanTeamViewModel by activityViewModels()
    private lateinit var wingmanAdapter: TeamAdapter
    private lateinit var singleAdapter: TeamAdapter
    /**
     * A plain field that is not written to the saved bundle: it survives view recreation within
     * one instance, but a new instance starts on the wingman tab.
     */
    private var currentTeam: TeamView = TeamView.WINGMAN_TEAM
    private val disposables = CompositeDisposable()
    /**
     * Exposed to the view model only through hide(), so the view model cannot emit into it.
     */
    private val intents = PublishSubject.create<WingmanTeamIntent>()
    private lateinit var currentUser: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no current user, the fragment skips subscribing to the view model, so no
        // results arrive and click handlers that need currentUser do nothing.
        currentUser = userRepository.getCurrentUser() ?: return
        // Registered in onCreate rather than onCreateView, so there is one subscription per
        // fragment instance, cleared in onDestroy.
        disposables.add(
            viewModel.register(intents.hide())
                .subscribe(
                    this::onResult,
                    this::onError
                )
        )
    }

    override fun onResume() {
        super.onResume()
        (activity as? HomeActivity)?.updateGenericToolbar(
            title = R.string.team,
            showMenu = false,
            showBackIcon = false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWingmanTeamBinding.inflate(inflater, container, false)
        // Adapters must exist before showWingmanTeam or showSingleTeam, which hand one of them to
        // the RecyclerView.
        setupAdapters()
        // The tab is selected before the listener is added, so this initial selection does not
        // call changeTab.
        setupTabControl()
        if (currentTeam == TeamView.WINGMAN_TEAM) {
            showWingmanTeam()
        } else {
            showSingleTeam()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        // Each team result is handed back to the view model; the adapters are filled only from the
        // state flow below.
        viewModel.team.observe(viewLifecycleOwner) { watcherResult ->
            viewModel.setupTeam(watcherResult)
        }
        val state = viewModel.state
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the latest state is
            // reapplied after the screen comes back to the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect { state ->
                    if (state != WingmanTeamScreenState.Initial && state is WingmanTeamScreenState.State) {
                        wingmanAdapter.submitList(state.myWingmen)
                        singleAdapter.submitList(state.mySingleFriends)
                        // Refreshes the empty message and list visibility for the newly submitted
                        // sizes.
                        setupRecyclerView(currentTeam == TeamView.WINGMAN_TEAM)
                    }
                }
            }
        }
    }

    /**
     * Hides the progress shown by remind or remove, so a failed request does not leave the spinner
     * up.
     */
    private fun onError(error: Throwable) {
        (activity as? HomeActivity)?.hideProgress()
        Timber.e(error)
    }

    private fun onResult(result: WingmanTeamResult) {
        (requireActivity() as? HomeActivity)?.hideProgress()
        // Any other result only hides the progress indicator.
        if (result is WingmanTeamResult.OpenProfile) {
            navigator.openProfile(result.profile)
        } else if (result is WingmanTeamResult.OpenChat) {
            navigator.openChat(result.chat)
        } else if (result is WingmanTeamResult.ReminderSent) {
            onRemindSent(result)
        }
    }

    private fun setupAdapters() {
        // The boolean flag separates the two lists; true marks the wingman adapter.
        singleAdapter = TeamAdapter(false, this)
        wingmanAdapter = TeamAdapter(true, this)
    }

    private fun setupTabControl() {
        binding.teamTabs.selectTab(
            binding.teamTabs.getTabAt(
                if (currentTeam == TeamView.WINGMAN_TEAM) {
                    // Index 0 is taken as the wingman tab and 1 as the single friends tab, so this
                    // depends on the tab order in the layout.
                    0
                } else {
                    1
                }
            ),
            true
        )
        binding.teamTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs are matched by their displayed text, so a tab whose text matches neither
                // string changes nothing.
                if (tab?.text == getString(R.string.wingman_team)) {
                    changeTab(TeamView.WINGMAN_TEAM)
                } else if (tab?.text == getString(R.string.my_single_friends)) {
                    changeTab(TeamView.SINGLE_TEAM)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Nothing to do
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Nothing to do
            }
        })
    }

    override fun shareProfile(relation: Relation) {
        // The phone number is built as "+" plus country code, a space and the number, for example
        // 44 and "7700" give "+44 7700". For a PendingRelation the single's name comes from the
        // relation itself, not from singleFriend.
        navigator.goToFastTrack(
            RelationObject(
                id = relation.id,
                knownTime = relation.knownTime,
                relationType = relation.relationType,
                wingmanSays = relation.wingmanSays,
                wingmanInvite = relation.wingmanInvite,
                phoneNumber = "+${relation.wingman?.countryCode} ${relation.wingman?.phoneNumber}",
                wingmanName = relation.wingman?.name,
                singleName = if (relation is PendingRelation) relation.name else relation.singleFriend?.name,
                photo = relation.singleFriend?.photo?.photo
            )
        )
    }

    private fun showWingmanTeam() {
        binding.noTeamMessage.setText(R.string.you_do_not_have_wingman)
        binding.addFriendButton.setText(R.string.add_wingman)
        binding.addFriendButton.setOnClickListener {
            // Until onCreate has loaded a current user, the button does nothing.
            if (!::currentUser.isInitialized) return@setOnClickListener
            // Missing mandatory info and missing basic info both lead to the same completion
            // screen, tagged with "wingman_team".
            if (currentUser.hasMandatoryInfo()) {
                if (currentUser.hasBasicInfo()) {
                    // Passes the negation of the initial mode's isSingleOrBoth flag.
                    navigator.openAddWingman(!userRepository.getInitialMode().isSingleOrBoth)
                } else {
                    navigator.openCompleteBasicInfo("wingman_team")
                }
            } else {
                navigator.openCompleteBasicInfo("wingman_team")
            }
        }
        setupRecyclerView(true)
    }

    private fun showSingleTeam() {
        binding.noTeamMessage.setText(R.string.you_are_not_wingman)
        binding.addFriendButton.setText(R.string.add_a_single_friend)
        binding.addFriendButton.setOnClickListener {
            navigator.openAddSingleFriend()
        }
        setupRecyclerView(false)
    }

    private fun setupRecyclerView(isWingmanTeam: Boolean) {
        val adapter = if (isWingmanTeam) {
            wingmanAdapter
        } else {
            singleAdapter
        }

        // The size is read from the view model's current state, not from the adapter. For example,
        // 0 wingmen and 3 singles shows the empty message on the wingman tab and the list on the
        // single tab; a state that is not State counts as 0.
        val listSize: Int = if (isWingmanTeam) {
            val state = viewModel.state.value as? WingmanTeamScreenState.State
            state?.myWingmen?.size.orZero()
        } else {
            val state = viewModel.state.value as? WingmanTeamScreenState.State
            state?.mySingleFriends?.size.orZero()
        }
        binding.noTeamMessage.visibility = if (listSize == 0) View.VISIBLE else View.GONE
        binding.teamListRecyclerView.visibility = if (listSize <= 0) View.GONE else View.VISIBLE
        binding.teamListRecyclerView.adapter = adapter

        // The old helper is detached first so its swipe handling stops once the new one is
        // attached.
        if (::currentItemTouchHelper.isInitialized) {
            currentItemTouchHelper.attachToRecyclerView(null)
        }
        // The helper is chosen from currentTeam, not from the isWingmanTeam parameter.
        currentItemTouchHelper = if (currentTeam == TeamView.WINGMAN_TEAM) {
            getWingmanItemTouchHelper()
        } else {
            getSingleItemTouchHelper()
        }
        currentItemTouchHelper.attachToRecyclerView(binding.teamListRecyclerView)
    }

    private fun changeTab(newTab: TeamView) {
        // Reselecting the current team does nothing, so listeners and helpers are not rebuilt
        // needlessly.
        if (currentTeam == newTab) return
        currentTeam = newTab
        if (currentTeam == TeamView.WINGMAN_TEAM) {
            showWingmanTeam()
        } else {
            showSingleTeam()
        }
    }

    override fun openChatWithUser(relation: Relation.WingmanRelation) {
        intents.onNext(
            WingmanTeamIntent.OpenChatWith(
                relation,
                currentTeam == TeamView.WINGMAN_TEAM
            )
        )
    }

    override fun openUserProfile(relation: Relation.WingmanRelation) {
        intents.onNext(
            WingmanTeamIntent.OpenProfile(
                relation,
                currentTeam == TeamView.WINGMAN_TEAM
            )
        )
    }

    override fun remindUser(relation: PendingRelation) {
        // On the single tab the reminder targets the single friend, otherwise the wingman. If that
        // user is null, an SMS invite is opened instead, using the relation's own name, phone and
        // token.
        val user = if (currentTeam == TeamView.SINGLE_TEAM) {
            relation.singleFriend
        } else {
            relation.wingman
        }
        if (user != null) {
            intents.onNext(WingmanTeamIntent.RemindUser(user))
            (activity as? HomeActivity)?.showProgress()
        } else {
            openSMSInvite(
                name = relation.name,
                countryCode = relation.countryCode,
                phoneNumber = relation.phoneNumber,
                relationToken = relation.token
            )
        }
    }

    /**
     * Uses the contact details carried by the result and passes no relation token.
     */
    private fun onRemindSent(sendReminder: WingmanTeamResult.ReminderSent) {
        openSMSInvite(
            name = sendReminder.name,
            countryCode = sendReminder.countryCode,
            phoneNumber = sendReminder.phoneNumber
        )
    }

    private fun openSMSInvite(
        name: String?,
        countryCode: Int,
        phoneNumber: String?,
        relationToken: String? = null
    ) {
        // The phone_number string resource is formatted with the country code and the number.
        val phoneNumberString = getString(R.string.phone_number, countryCode, phoneNumber)
        if (currentTeam == TeamView.SINGLE_TEAM) {
            navigator.openInviteSingleSMS(
                firstName = name ?: "Single",
                phoneNumber = phoneNumberString,
                token = relationToken
            )
        } else {
            navigator.openInviteWingmanSMS(
                firstName = name ?: "Wingman",
                phoneNumber = phoneNumberString,
                token = relationToken
            )
        }
    }

    /**
     * Swiping a row asks for confirmation, then sends RemoveSingle for the relation at the swiped
     * index and shows progress until the result arrives.
     */
    private fun getSingleItemTouchHelper(): ItemTouchHelper {
        return ItemTouchHelper(
            SwipeToRemoveHelper(
                context = requireContext(),
                adapter = singleAdapter,
                title = { getString(R.string.remove_a_single) },
                message = { index ->
                    getString(
                        R.string.are_you_sure_you_want_to_remove,
                        singleAdapter.getItemName(index, currentTeam)
                    )
                },
                false,
                removeCallback = { index ->
                    intents.onNext(
                        WingmanTeamIntent.RemoveSingle(singleAdapter.getRelation(index))
                    )
                    (requireActivity() as? HomeActivity)?.showProgress()
                }
            )
        )
    }

    /**
     * Mirrors the single helper but sends RemoveWingman and reads names from the wingman adapter.
     */
    private fun getWingmanItemTouchHelper(): ItemTouchHelper {
        return ItemTouchHelper(
            SwipeToRemoveHelper(
                context = requireContext(),
                adapter = wingmanAdapter,
                title = { getString(R.string.remove_a_wingman) },
                message = { index ->
                    getString(
                        R.string.are_you_sure_you_want_to_remove,
                        wingmanAdapter.getItemName(index, currentTeam)
                    )
                },
                false,
                removeCallback = { index ->
                    intents.onNext(
                        WingmanTeamIntent.RemoveWingman(wingmanAdapter.getRelation(index))
                    )
                    (requireActivity() as? HomeActivity)?.showProgress()
                }
            )
        )
    }

    override fun onDestroyView() {
        (activity as? HomeActivity)?.hideProgress()
        // Detaching before the view is destroyed keeps the helper from holding on to the old
        // RecyclerView.
        currentItemTouchHelper.attachToRecyclerView(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposing the subscription stops view model results from reaching a destroyed fragment;
        // because clear() is used, the container could still accept later additions.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val FRAGMENT_TAG = "WINGMAN_TEAM"
    }
}
