/*
 * Defines each onboarding step as a singleton carrying the route string that the NavHost registers
 * and navigates by. Routes must stay unique, because destinations are matched by these strings.
 */
package com.pelreza.ui.new_onboarding

sealed class OnboardingNavigation(val route: String) {
    object CheckForInvite : OnboardingNavigation("check_for_invite")
    object CreateAccount : OnboardingNavigation("create_account")
    object CompleteBasicInfo : OnboardingNavigation("complete_basic_info")
    object CompleteWingmanProfile : OnboardingNavigation("complete_wingman_profile")
    object CompleteSingleProfile : OnboardingNavigation("complete_single_profile")
    object InviteUser : OnboardingNavigation("invite_user")
    object UploadData : OnboardingNavigation("upload_data")
    object PhoneAuth : OnboardingNavigation("phone_auth")
    object AcceptInvite : OnboardingNavigation("accept_invite")
    object Onboarding: OnboardingNavigation("onboarding")
}
