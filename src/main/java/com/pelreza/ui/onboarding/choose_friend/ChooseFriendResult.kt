/*
 * Outcomes of the choose-friend flow: a success with the next screen and optional contact details,
 * a snackbar message, or a throwable.
 */
package com.pelreza.ui.onboarding.choose_friend

import com.pelreza.ui.Screen

sealed class ChooseFriendResult {
  data class Success(
    val nextScreen: Screen,
    val contactName: String? = null,
    val phoneNumber: String? = null,
  ) : ChooseFriendResult()

  data class SnackbarError(val snackbarMessage: String) : ChooseFriendResult()

  data class Error(val throwable: Throwable) : ChooseFriendResult()
}
