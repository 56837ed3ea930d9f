/*
 * Backs a notification screen about a photo added by a wingman. It sends the user to edit-profile
 * or profile screens through the navigator, clears the pending notification and reads the latest
 * wingman-added photo URL string. Profile navigation first loads the current user, so it runs in
 * viewModelScope.
 */
package com.pelreza.ui.notifications

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreza.data.repository.NotificationsRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.User
import javax.inject.Inject
import kotlinx.coroutines.launch

class WingmanAddedSinglePhotoViewModel @Inject constructor(
    private val navigator: NotificationsNavigator,
    private val notificationsRepository: NotificationsRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    fun goToEditProfileScreen() {
        navigator.openEditProfile()
    }

    /**
     * A null id does nothing; otherwise the pending notification with that id is cleared.
     */
    suspend fun markNotificationAsRead(notificationId: String?) {
        notificationId?.let {
            notificationsRepository.clearPendingNotification(it)
        }
    }

    suspend fun getLatestAddedPhotoForUser(): String {
        return userRepository.getLatestPhotoAddedByWingman().photo
    }

    /**
     * The launched coroutine is cancelled with the ViewModel, so navigation may never happen if
     * the user load outlives it.
     */
    fun goToUserProfile(context: Context) {
        viewModelScope.launch {
            navigator.openProfile(context, getCurrentUser())
        }
    }

    private suspend fun getCurrentUser(): User = userRepository.getUser(false)
}
