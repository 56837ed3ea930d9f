/*
 * Shows a received invite and lets the user accept or decline it, then routes to the next
 * onboarding destination. It collects the user, the invite (converted to ReceivedInviteInfo with
 * that user) and the onboarding state from OnboardingViewModel. A spinner shows while the invite
 * is null or a decline is running; otherwise the layout depends on the invite type. Accept and
 * decline each launch a coroutine that calls the view model, gets a destination from the result's
 * calculateNextDestination and passes it to the NavController. isFromLink is read once from the
 * onboarding state and changes the wording and the actions offered.
 */
package com.pelreza.ui.new_onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.glide.rememberGlidePainter
import com.pelreza.domain.model.Invite
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.User
import com.pelreza.domain.model.toInviteInfo
import com.pelreza.ui.R
import com.pelreza.ui.compose.WingmanButton
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Composable
fun AcceptInviteScreen(navController: NavController, viewModel: OnboardingViewModel) {
    val user by viewModel.getUser().collectAsState(initial = User.EMPTY)
    // The map lambda uses the user collected so far, so before the user flow emits, the invite
    // info is built with User.EMPTY.
    val invite: ReceivedInviteInfo? by viewModel.invite
        .map { it?.toInviteInfo(user) }
        .collectAsState(initial = null)
    val onboardingState by viewModel.onboardingState.collectAsState()
    // Plain remember, not rememberSaveable, so the rejecting spinner flag is lost when the screen
    // is recreated and the invite layout comes back.
    var rejectingInvite by remember { mutableStateOf(false) }
    // The initial value is computed only on first composition and then restored on recreation, so
    // later changes to inviteFromLink do not change isFromLink.
    val isFromLink by rememberSaveable { mutableStateOf(onboardingState.inviteFromLink != null) }
    val coroutineScope = rememberCoroutineScope()
    // While this flag is true, the BackHandler below takes the back press and clears the flag
    // instead of leaving the screen.
    var isShowingDetails by rememberSaveable { mutableStateOf(false) }
    BackHandler(enabled = isShowingDetails) {
        isShowingDetails = false
    }

    // Covers both the time before the invite flow first emits and any null invite the view model
    // emits.
    if (invite == null) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
            Text(
                text = stringResource(R.string.onboarding_loading_invite),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.h6
            )
        }
    } else if (rejectingInvite) {
        // Shown from the moment a decline starts. On success it stays up until navigation leaves
        // the screen; on failure the flag is reset and the invite layout returns.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
            Text(
                text = stringResource(R.string.onboarding_rejecting_invite),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.h6
            )
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, end = 24.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // A delegated state property cannot be smart-cast after the null check above, so the
            // value is copied to a local and asserted non-null with !!.
            val displayInvite = invite
            // SingleFriend invites get the details bottom section; every other type gets
            // InvitePreviewBottom with its continue and skip actions.
            if (displayInvite!!.inviteType == Invite.Type.SingleFriend) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    InvitePreviewTop(invite = displayInvite, isNotFromLink = !isFromLink)
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    InviteDetailsBottom(
                        acceptInvite = {
                            coroutineScope.launch {
                                // userExists is true only when the collected user differs from
                                // User.EMPTY, including before the user flow first emits.
                                val destination = viewModel.markInviteAccepted(invite!!)
                                    .calculateNextDestination(userExists = user != User.EMPTY)
                                // Navigation waits until markInviteAccepted returns, so no route
                                // is chosen before the acceptance is recorded.
                                navController.navigate(destination)
                            }
                        },
                        removeInvite = {
                            coroutineScope.launch {
                                try {
                                    // Set before the suspend call so the rejecting spinner appears
                                    // right away instead of after the view model returns.
                                    rejectingInvite = true
                                    val destination = viewModel.removeInvite(invite!!)
                                        .calculateNextDestination(userExists = user != User.EMPTY)
                                    navController.navigate(destination)
                                } catch (e: Exception) {
                                    // Any exception from removeInvite or calculateNextDestination
                                    // is caught here, and the user is left on the invite instead
                                    // of being navigated away.
                                    rejectingInvite = false
                                }
                            }
                        }
                    )
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    InvitePreviewTop(invite = displayInvite, isNotFromLink = !isFromLink)
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    InvitePreviewBottom(
                        invite = displayInvite,
                        isFromLink = isFromLink,
                        continueInvite = {
                            coroutineScope.launch {
                                // The lambda reads invite at click time, not the displayInvite
                                // captured during composition, so it acts on the latest collected
                                // value.
                                val destination = viewModel.markInviteAccepted(invite!!)
                                    .calculateNextDestination(userExists = user != User.EMPTY)
                                navController.navigate(destination)
                            }
                        },
                        removeInvite = {
                            coroutineScope.launch {
                                try {
                                    // Same order as the SingleFriend decline: show the spinner
                                    // first and reset it only if the removal throws.
                                    rejectingInvite = true
                                    val destination = viewModel.removeInvite(invite!!)
                                        .calculateNextDestination(userExists = user != User.EMPTY)
                                    navController.navigate(destination)
                                } catch (e: Exception) {
                                    rejectingInvite = false
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws the sender's photo, an optional greeting to the invitee and a sentence about the inviter.
 * The wording depends on the invite type and on whether the invite came from a link.
 */
@Composable
private fun InvitePreviewTop(invite: ReceivedInviteInfo, isNotFromLink: Boolean) {
    // While the sender image loads, or when it is missing, Glide shows the ic_person drawable. The
    // square aspect ratio plus Crop fills the full width with a rounded square.
    Image(
        painter = rememberGlidePainter(
            request = invite.senderImage,
            requestBuilder = { placeholder(R.drawable.ic_person) }),
        contentDescription = stringResource(R.string.onboarding_photo_of),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .aspectRatio(1f)
            .clip(RoundedCornerShape(24.dp)),
        contentScale = ContentScale.Crop,
    )

    // With a blank invitee name the greeting and its spacer are left out entirely, so the inviter
    // sentence moves up.
    if (invite.inviteeName.isNotBlank()) {
        Spacer(modifier = Modifier.height(24.dp))

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Text(
                stringResource(R.string.onboarding_hey, invite.inviteeName),
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.h4
            )
        }
    }

    Spacer(modifier = Modifier.height(24.dp))
    val name = invite.inviterName
    // Example: a Wingman invite from a sender named by inviterName uses the "wants to be your
    // wingman" string; any other type uses "needs you as a wingman".
    val keyString = if (invite.inviteType == Invite.Type.Wingman) {
        R.string.onboarding_wants_to_be_your_wingman
    } else {
        R.string.onboarding_needs_you_as_a_wingman
    }
    Text(
        stringResource(keyString, name),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h5
    )
    // The caller passes the negation of isFromLink, so this extra sentence appears only for
    // invites that came from a link.
    if (!isNotFromLink) {
        Text(
            stringResource(R.string.onboarding_weve_heard_great_things),
            style = MaterialTheme.typography.h5
        )
    }
}

/**
 * Shows the continue button and, for link invites only, an underlined skip link that declines the
 * invite.
 */
@Composable
private fun InvitePreviewBottom(
    invite: ReceivedInviteInfo,
    isFromLink: Boolean,
    continueInvite: () -> Unit,
    removeInvite: () -> Unit
) {
    // Link invites label the button "connect with" the inviter; other invites use the "what said"
    // string. Both labels run continueInvite.
    WingmanButton(
        modifier = Modifier.fillMaxWidth(),
        text = if (isFromLink) stringResource(R.string.onboarding_connect_with, invite.inviterName)
        else stringResource(R.string.onboarding_what_said, invite.inviterName),
        onClick = continueInvite
    )
    if (isFromLink) {
        val skip = stringResource(R.string.onboarding_skip)
        // The underline and onSurface colour come from the span, so the skip text looks like a
        // link even though it is plain ClickableText.
        val text = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colors.onSurface,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(skip)
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The click offset is ignored, so a tap anywhere on the text calls removeInvite.
        ClickableText(
            text = text,
            style = MaterialTheme.typography.body1,
            onClick = { removeInvite() }
        )
    }
    // Bottom margin under the button, or under the skip link when it is shown. The parent's
    // SpaceBetween arrangement keeps this section at the bottom of the screen.
    Spacer(modifier = Modifier.height(24.dp))
}
