/*
 * Models the create-account screen's one user action: finishing with the entered profile fields.
 */
package com.pelreza.ui.onboarding.create_account

sealed class CreateAccountIntent {

    data class FinishButtonClick(val userInfo: UserInfo) : CreateAccountIntent()

    data class UserInfo(
        val userPhotoUri: String,
        val firstName: String,
        val age: Int?,
        val email: String
    )

}
