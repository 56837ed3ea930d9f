/*
 * Shows the gender step: a title worded for the user or, when forMyFriend is true, for a friend,
 * above three options. The selected index comes from currentChoice, where the default UNKNOWN is
 * not in the list and gives -1. A tap maps the index back to a Gender.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelreza.domain.model.Gender
import com.pelreza.ui.R
import com.pelreza.ui.new_onboarding.flow.OnboardingMultiChoice
import com.pelreza.ui.new_onboarding.flow.OnboardingTitle

@Composable
fun OnboardingFlowGender(
    forMyFriend: Boolean? = null,
    currentChoice: Gender = Gender.UNKNOWN,
    updateCurrentChoice: (Gender) -> Unit
) {
    val multiChoice = listOf(Gender.FEMALE, Gender.MALE, Gender.OTHER)
    OnboardingTitle(stringResource(if (forMyFriend == true) R.string.onboarding_my_friend_is
    else R.string.onboarding_i_am), 16.dp)
    OnboardingMultiChoice(options = multiChoice, selectedIndex = multiChoice.indexOf(currentChoice),
        updateSelectedIndex = { updateCurrentChoice(multiChoice[it]) })
}
