/*
 * Thin view model that lets the new-wingman screen ask UserRepository to refresh the team.
 */
package com.pelreza.ui.notifications.new_wingman

import androidx.lifecycle.ViewModel
import com.pelreza.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WingmanNotificationActivityViewModel @Inject constructor(
    private val userRepository: UserRepository
    ) : ViewModel() {

    /**
     * Delegates directly to the repository; no state is held or exposed here.
     */
    fun refreshTeam() {
        userRepository.refreshTeam()
    }
}
