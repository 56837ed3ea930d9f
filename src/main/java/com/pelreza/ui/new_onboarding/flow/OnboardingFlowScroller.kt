/*
 * Runs a four-page onboarding flow in a vertical pager that only moves through code, because
 * dragging is turned off. A shared goTo lambda launches an animated scroll in the composition's
 * coroutine scope. Page callbacks, the user-driven effect and the back handler all move pages
 * through it. Pages 1 to 3 write choices into the view model. Its onboarding state is read back to
 * set up pages 2 and 3, and page 3 ends the flow by navigating away.
 */
package com.pelreza.ui.new_onboarding.flow

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import com.pelreza.domain.model.User
import com.pelreza.ui.new_onboarding.OnboardingFlowGender
import com.pelreza.ui.new_onboarding.OnboardingNavigation
import com.pelreza.ui.new_onboarding.OnboardingViewModel
import com.pelreza.ui.new_onboarding.navigate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ExperimentalPagerApi
@Composable
fun OnboardingFlowScroller(viewModel : OnboardingViewModel, navController: NavController) {
    val pagerState = rememberPagerState(pageCount = 4)
    val coScope = rememberCoroutineScope()
    val user by viewModel.getUser().collectAsState(User.EMPTY)

    // Passing skipPages = false makes the animation pass through each page in between instead of
    // jumping. The Job is returned, but none of the callers here keep it.
    val goTo : (Int) -> Job = { page: Int ->
        coScope.launch {
            pagerState.animateScrollToPage(page, animationSpec = tween(400), skipPages = false)
        }
    }

    // Reruns whenever the collected user changes. The initial value is User.EMPTY, so the effect
    // does nothing until a real user arrives. It then waits 500 ms and moves to page 1 from
    // whatever page the pager is on.
    LaunchedEffect(user) {
        if (user != User.EMPTY) {
            delay(500)
            goTo(1)
        }
    }


    // This handler consumes back presses only past page 0, so on page 0 back leaves the
    // screen.
    BackHandler(enabled = pagerState.currentPage > 0) {
        // Leaving the second page with a loaded user signs that user out
        if (pagerState.currentPage == 1 && user != User.EMPTY) {
            // The logout is launched on the IO dispatcher, so the back press doesn't wait for it.
            // The scroll back to page 0 below starts right away.
            coScope.launch {
                withContext(Dispatchers.IO) {
                    viewModel.logout()
                }
            }
        }
        // Moves one page back, so from page 3 back goes to page 2.
        if (pagerState.currentPage > 0 ) {
            goTo(pagerState.currentPage - 1) }
    }

    // Destructuring is positional, so these names follow the component order of the state class,
    // not its property names.
    val (forMyFriend, interest, gender) = viewModel.onboardingState.collectAsState().value

    VerticalPager(
        state = pagerState,
        dragEnabled = false
    ) { page ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                .heightIn(150.dp, 300.dp),
            verticalArrangement = Arrangement.Center
        ) {
            when(page) {
                0 -> key(page) {
                    OnboardingFlowStart(
                        getStarted = {
                            goTo(pagerState.currentPage + 1)
                        },
                        acceptInvite = {
                            navController.navigate(OnboardingNavigation.CheckForInvite)
                        }
                    )
                }
                // The target page is read when the handler runs, so a choice on page 1 scrolls to
                // page 2. The scroll is launched before the choice is stored.
                1 -> OnboardingFlowFindFor(
                    handler = {
                        goTo(pagerState.currentPage + 1)
                        viewModel.updateForMyFriend(it)
                    }
                )
                // On a choice, the interest is saved first, then the profile is updated from
                // preferences, then the pager scrolls to page 3.
                2 -> OnboardingFlowShowMe(
                    forMyFriend= forMyFriend,
                    currentChoice = interest,
                    updateCurrentChoice = {
                        viewModel.updateInterest(it)
                        viewModel.updateProfileByPreferences()
                        goTo(pagerState.currentPage +1)
                    }
                )
                3 -> {
                    OnboardingFlowGender(
                        forMyFriend= forMyFriend!!,
                        currentChoice = gender,
                        updateCurrentChoice = {
                            viewModel.updateGender(it)
                            if (forMyFriend == true) {
                                // A true forMyFriend leads to inviting a user. Because the value
                                // was force-unwrapped above, the else branch covers only false and
                                // goes to account creation.
                                navController.navigate(OnboardingNavigation.InviteUser)
                            } else {
                                navController.navigate(OnboardingNavigation.CreateAccount)
                            }
                        }
                    )
                }
            }
        }

    }
}
