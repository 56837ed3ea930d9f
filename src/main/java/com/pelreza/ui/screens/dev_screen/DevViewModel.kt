/*
 * Backs a developer screen that pushes user profiles into a dev feed. On creation it loads the
 * team's active friends into friendProfiles. The submit methods either look up a user or take one
 * directly, pass it to FeedRepository.addToDevFeed and set profileSubmitted. State is written with
 * postValue, so coroutines off the main thread can update it.
 */
package com.pelreza.ui.screens.dev_screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreza.data.SharedPreferencesEditor
import com.pelreza.data.repository.FeedRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.User
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DevViewModel @Inject constructor(
    private val feedRepository: FeedRepository,
    private val userRepository: UserRepository
) : ViewModel() {


    private val _friendProfiles = MutableLiveData<List<User>>(emptyList())
    val friendProfiles: LiveData<List<User>> = _friendProfiles

    val idProfiles = MutableLiveData<List<User>>(emptyList())


    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _idUser = MutableLiveData<User?>(null)
    val idUser: LiveData<User?> = _idUser

    private val _profileSubmitted = MutableLiveData(false)
    val profileSubmitted: LiveData<Boolean> = _profileSubmitted


    init {
        viewModelScope.launch {
            loadProfiles()
            _isLoading.postValue(false)
        }
    }

    /**
     * The lookup result is posted to idUser even when it is null, so observers also see a failed
     * lookup. Only a found user is added to the dev feed and sets profileSubmitted.
     */
    suspend fun submitProfileById(id: String) {
        val user = userRepository.getUserById(id, false)
        _idUser.postValue(user)
        if (user != null) {
            feedRepository.addToDevFeed(user)
            _profileSubmitted.postValue(true)
        }
    }

    fun getRandomBoostedProfileToAddFeed() {
        viewModelScope.launch {
            // Fetches one feed page with an empty list argument and picks the first boosted
            // profile in it, if any.
            val user = feedRepository.getSingleFeed(
                listOf()
            ).firstOrNull { it.isBoosted }
            // Falls back to a fixed profile id when the feed has no boosted profile
            submitProfileById(user?.id ?: "8OxVFb8aLe")
        }
    }


    /**
     * Takes the user directly, so there is no repository lookup and no coroutine is needed.
     */
    fun submitProfile(user: User) {
        feedRepository.addToDevFeed(user)
        _profileSubmitted.postValue(true)
    }


    /**
     * Called once from init, and fills friendProfiles with the team's activeFriends.
     */
    private suspend fun loadProfiles() {
        val userTeam = userRepository.getTeam(true).activeFriends
        _friendProfiles.postValue(userTeam)

    }

    suspend fun getUser(): User {
        return userRepository.getUser(cached = true)
    }

    companion object {

        @JvmField
        val PREFS_SHOW_FEED_INFO: String = "show_feed_info"
    }

    /**
     * Saves the checkbox state under the show_feed_info key, in a preference store that has the
     * same name; the activity is needed to open that store.
     */
    fun feedInfoChecked(activity: DevScreenActivity, checked: Boolean) {
        val prefs = SharedPreferencesEditor(activity, PREFS_SHOW_FEED_INFO)
        if (checked) {
            prefs.setBoolean(PREFS_SHOW_FEED_INFO, true)
        } else {
            prefs.setBoolean(PREFS_SHOW_FEED_INFO, false)
        }
    }
}
