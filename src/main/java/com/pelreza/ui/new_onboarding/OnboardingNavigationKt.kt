@file:JvmName("OnboardingNavigationKt")

package com.pelreza.ui.new_onboarding

import androidx.navigation.NavController

/**
 * @param onboardingNavigation If provided, navigate to the named destination, otherwise, go to the upload data destination
 */
fun NavController.navigate(onboardingNavigation: OnboardingNavigation?) {
    // A null target falls back to the upload data route.
    if (onboardingNavigation != null)
        navigate(onboardingNavigation.route)
    else navigate(OnboardingNavigation.UploadData)
}
