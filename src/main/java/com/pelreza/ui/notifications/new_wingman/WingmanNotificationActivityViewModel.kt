package com.pelreza.ui.notifications.new_wingman

import androidx.lifecycle.ViewModel
import com.pelreza.data.repository.UserRepository
import javax.inject.Inject

/**
 * Thin wrapper so the refresh call goes through an injected repository.
 */
class WingmanNotificationActivityViewModel @Inject constructor(
    private val userRepository: UserRepository
    ) : ViewModel() {

    fun refreshTeam() {
        userRepository.refreshTeam()
    }
}
