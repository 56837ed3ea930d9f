/*
 * Composable onboarding screens. The start screen shows a fixed heading beside a vertical pager
 * that steps through a repeated list of words by itself, with two buttons below. The next screen
 * asks whether the user is a wingman or single and offers an info dialog. The last screen asks
 * which interest to be shown. Each screen reports choices only through the callbacks it is given;
 * only the pager position and the dialog flag are kept here.
 */
package com.pelreza.ui.new_onboarding.flow

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import com.pelreza.domain.model.Interest
import com.pelreza.ui.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Number of copies of the word cycle that fill the pager; with seven words this gives 25 × 7 = 175
 * pages.
 */
const val generatedListCount: Int = 25

/**
 * Shows the welcome heading with auto-advancing words; getStarted and acceptInvite are forwarded
 * unchanged to the two buttons.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnboardingFlowStart(getStarted: () -> Unit, acceptInvite: () -> Unit) {

    val coroutineScope = rememberCoroutineScope()

    // The period makes the app name match the punctuation of the other entries.
    val appName = "${stringResource(R.string.app_name)}."

    /** Cycling list of text, used to generate the list used by the autoscrolling Pager. */
    val cyclingList = mutableListOf(
        appName,
        "Fun.",
        "Friendship.",
        appName,
        "Romance.",
        "Love.",
        "Community."
    )

    /** The cycling list repeated [generatedListCount] times to fill the [VerticalPager]. */
    val generatedCyclingList = mutableListOf<String>().apply {
        // The list is built again on every recomposition and always holds generatedListCount ×
        // cyclingList.size entries, so page indices stay stable.
        for (i in 0 until generatedListCount) {
            addAll(cyclingList)
        }
    }

    /** State object for the VerticalPager */
    val pagerState = rememberPagerState(generatedCyclingList.size)

    /** Scrolls the [VerticalPager] to the given page after a short delay */
    val animateToPage: (Int) -> Job = { page ->
        coroutineScope.launch {
            // Each word stays for 2.5 seconds, then the pager animates to the next page over 500
            // ms.
            delay(2500)
            pagerState.animateScrollToPage(
                page,
                animationSpec = tween(500),
                skipPages = false,
            )
        }
    }

    Row(
        modifier = Modifier
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            stringResource(R.string.welcome_to),
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.h5
        )

        // With dragging off, the user cannot scroll; pages change only through animateToPage.
        VerticalPager(
            state = pagerState,
            modifier = Modifier
                .padding(start = 4.dp),
            dragEnabled = false,
            horizontalAlignment = Alignment.Start,
        ) { i ->
            RotatingText(text = generatedCyclingList[i])
            // On the last page (174) the target wraps back to 0; otherwise, for example, page 3
            // moves to 4.
            if (pagerState.currentPage == generatedCyclingList.size - 1) {
                animateToPage(0)
            } else {
                // The coerceAtMost bound keeps the target at or below the last index, 174.
                animateToPage((pagerState.currentPage + 1).coerceAtMost(generatedCyclingList.size - 1))
            }
        }
    }

    // Placed after the Row, so the buttons appear below the heading line.
    OnboardingButtons(
        button1Text = stringResource(R.string.onboarding_get_started),
        button1Handler = getStarted,
        button2Text = stringResource(R.string.onboarding_accept_an_invite),
        button2Handler = acceptInvite
    )
}

/**
 * Lets the user choose a role; handler receives true for wingman and false for single.
 */
@Composable
fun OnboardingFlowFindFor(handler: (Boolean) -> Unit) {
    // Remembered so that the dialog stays open across recompositions until it is dismissed or its
    // button is pressed.
    val openDialog = remember { mutableStateOf(false) }
    OnboardingTitle(
        titleText = stringResource(R.string.onboarding_lets_begin),
        bottomPadding = 16.dp,
        isInfoRequired = true,
        infoClickAction = { openDialog.value = true },
    )
    OnboardingButtons(
        button1Text = stringResource(R.string.onboarding_i_am_a_wingman),
        button1Handler = { handler(true) },
        button2Text = stringResource(R.string.onboarding_i_am_single),
        button2Handler = { handler(false) }
    )

    // The dialog is composed only while the flag is true; clearing the flag removes it.
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            },
            title = {
                Text("Do you need support with Matchmate?")
            },
            text = {
                Text("Support is not yet available here. Please contact our support team through the options on the about page once you are logged in.")
            },
            buttons = {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Pressing the button clears the flag and closes the dialog; its content
                    // lambda is empty.
                    Button(
                        onClick = {
                            openDialog.value = false
                        },
                        content = { },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        )
    }
}

/**
 * Lets the user pick whom to be matched with. The choice is held by the caller and passed back
 * through updateCurrentChoice.
 */
@Composable
fun OnboardingFlowShowMe(
    forMyFriend: Boolean?, currentChoice: Interest = Interest.WOMEN,
    updateCurrentChoice: (Interest) -> Unit
) {
    // A list of people the user may be interested in getting to match with
    val matchInterests = listOf(
        Interest.WOMEN,
        Interest.MEN,
        Interest.BOTH
    )

    // Only an explicit true picks the friend wording; false and null both show the user's own
    // wording.
    if (forMyFriend == true) {
        OnboardingTitle(
            stringResource(R.string.onboarding_my_friend_likes),
            bottomPadding = 16.dp,
        )
    } else {
        OnboardingTitle(
            stringResource(R.string.onboarding_show_me),
            bottomPadding = 16.dp,
        )
    }
    // List position links an index to an Interest in both directions: WOMEN, MEN and BOTH map to
    // 0, 1 and 2. Any other value makes indexOf return -1.
    OnboardingMultiChoice(
        options = matchInterests,
        selectedIndex = matchInterests.indexOf(currentChoice),
        updateSelectedIndex = { i ->
            updateCurrentChoice(matchInterests[i])
        }
    )

}

/**
 * Draws one pager entry as a single line in the primary colour, matching the heading's h5 bold
 * style.
 */
@Composable
fun RotatingText(text: String) {
    Text(
        text,
        modifier = Modifier
            .padding(start = 4.dp),
        color = MaterialTheme.colors.primary,
        fontWeight = FontWeight.ExtraBold,
        textAlign = TextAlign.Start,
        maxLines = 1,
        style = MaterialTheme.typography.h5
    )
}
