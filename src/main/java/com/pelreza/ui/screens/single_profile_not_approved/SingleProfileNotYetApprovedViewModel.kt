/*
 * Passes both suspend calls straight to UserRepository, so callers must run them in a coroutine.
 * It keeps no state: the pending flag lives in the activity.
 */
package com.pelreza.ui.screens.single_profile_not_approved

import androidx.lifecycle.ViewModel
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.SingleInfo
import javax.inject.Inject

class SingleProfileNotYetApprovedViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    suspend fun isPendingUser(singleInfo: SingleInfo): Boolean = userRepository.isPendingUser(singleInfo)

    suspend fun sendReminderToSingle(singleId: String) {
        userRepository.sendReminderToSingle(singleId)
    }
}
