package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.Composable
import com.pelreza.domain.model.OnboardingProfile

/**
 * Any OnboardingProfile subtype other than these three renders nothing, so a new subtype stays
 * invisible until it gets a branch here.
 */
private val lambda1: @Composable (OnboardingProfile) -> Unit = { prof ->
    when (prof) {
        is OnboardingProfile.LocalQuote -> OnboardingQuoteCard(prof)
        is OnboardingProfile.LocalImage -> OnboardingLocalImageCard(prof)
        is OnboardingProfile.Profile -> OnboardingRemoteImageCard(prof)
        else -> {}
    }
}
