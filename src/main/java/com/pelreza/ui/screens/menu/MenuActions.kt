/*
 * Closed set of data-free menu actions, from support and privacy policy to dev options.
 */
package com.pelreza.ui.screens.menu

sealed class MenuActions {
    object SupportAndFeedback : MenuActions()
    object PrivacyPolicy : MenuActions()
    object HowWingmanWorks : MenuActions()
    object DownloadYourData : MenuActions()
    object AccountOptions : MenuActions()
    object DevOptions : MenuActions()
}
