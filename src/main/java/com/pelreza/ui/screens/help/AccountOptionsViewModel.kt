/*
 * Handles account options: it reports whether hiding the single card applies, and it logs out,
 * deletes the account or hides the single profile through UserRepository. Each finished action
 * emits a HelpResult on helpResult. The shared flow has no replay, so a result emitted while
 * nothing collects it is lost.
 */
package com.pelreza.ui.screens.help

import android.app.Application

import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel

import com.google.firebase.analytics.FirebaseAnalytics
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.User

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class AccountOptionsViewModel
@Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val analytics: FirebaseAnalytics,
) : AndroidViewModel(application) {

    private val _helpResult =
        MutableSharedFlow<HelpResult>()
    val helpResult: SharedFlow<HelpResult> = _helpResult

    // Returns true only for wingman users who are single, pending single or single alone; it
    // returns false when there is no current user.
    fun shouldShowHideSingleCard(): Boolean {
        val user = userRepository.getCurrentUser() ?: return false
        val states = user.states
        val pendingSingleAlone =
            states.isWingmanOfAnyKind() && states.isSingleAlone

        val pendingSingle =
            states.isWingmanOfAnyKind() && states.isPendingSingle

        val isSingleOfAnyKind = states.isWingmanOfAnyKind() && states.isSingle

        return isSingleOfAnyKind || pendingSingle || pendingSingleAlone
    }

    suspend fun handleIntent(intent: HelpIntent) {
        when (intent) {
            is HelpIntent.LogOut -> handleLogOut()
            is HelpIntent.DeleteAccount -> handleDeleteAccount()
            is HelpIntent.HideCard -> handleHideCard()
        }
    }

    private suspend fun handleLogOut() {
        // The user is fetched fresh (cached = false) before logout, because the id for the
        // analytics event must be read while the session still exists.
        val user = userRepository.getUser(cached = false)
        analytics.logEvent("logOut", bundleOf("id" to user.id))
        userRepository.logout()
        _helpResult.emit(HelpResult.LoggedOut)
    }

    // The id is read before deleteAccount and logout, as in handleLogOut; if any call throws, no
    // result is emitted.
    private suspend fun handleDeleteAccount() {
        val user = userRepository.getUser(cached = false)
        analytics.logEvent("deleteAccount", bundleOf("id" to user.id))
        userRepository.deleteAccount()
        userRepository.logout()
        _helpResult.emit(HelpResult.LoggedOut)
    }

    // No logout happens here, so the result is NoMoreSingle rather than LoggedOut.
    private suspend fun handleHideCard() {
        userRepository.hideSingleProfile()
        _helpResult.emit(HelpResult.NoMoreSingle)
    }

    // Always bypasses the cache, like the action handlers.
    suspend fun getUser(): User = userRepository.getUser(cached = false)
}
