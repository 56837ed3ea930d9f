/*
 * Shows a received invite for a single user to approve, with an accept button and a decline link.
 * The screen collects the view model's user and invite flows as state, turning each invite into a
 * ReceivedInviteInfo with the current user. It then shows a loading view, a rejecting view or the
 * invite details. The accept and decline helpers run view model calls in the screen's coroutine
 * scope and navigate to the destination computed from the returned onboarding state. MutableState
 * flags shared between the screen and those helpers decide which view shows and block repeated
 * accepts.
 */
package com.pelreza.ui.new_onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.glide.rememberGlidePainter
import com.pelreza.data.watchers.WatcherResult
import com.pelreza.domain.model.OnboardingState
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.User
import com.pelreza.domain.model.toInviteInfo
import com.pelreza.ui.R
import com.pelreza.ui.compose.WingmanButton
import com.pelreza.ui.new_onboarding.flow.OnboardingTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Declines the invite. Setting rejectingInvite first makes the screen switch to the rejecting
 * spinner once the coroutine runs. The view model then removes the invite and returns the next
 * onboarding state. On any exception the flag returns to false, so the details and buttons come
 * back. On success it stays true while navigation leaves the screen. invite.value!! relies on the
 * buttons existing only while the invite is non-null.
 */
private inline fun rejectInvite(
  scope: CoroutineScope,
  navController: NavController,
  viewModel: OnboardingViewModel,
  rejectingInvite: MutableState<Boolean>,
  invite: State<ReceivedInviteInfo?>,
  user: State<User>,
) {
  scope.launch {
    try {
      rejectingInvite.value = true
      val nextOnboardingState =
        viewModel.removeInvite(
          invite.value!!
        )
      // The argument is true once the user flow has produced a real user. Before that, the
      // collected initial value is User.EMPTY, which gives false.
      navController.navigate(
          nextOnboardingState.calculateNextDestination(
            user.value != User.EMPTY
          )
      )
    } catch (ex: Exception) {
      rejectingInvite.value = false
    }
  }
}

private inline fun acceptInvite(
  scope: CoroutineScope,
  navController: NavController,
  viewModel: OnboardingViewModel,
  acceptingInvite: MutableState<Boolean>,
  invite: State<ReceivedInviteInfo?>,
  user: State<User>,
) {
  // Unlike reject, accept shows no loading view. A tap while a call is running is ignored, and
  // after a failure the invite can be accepted again.
  if (acceptingInvite.value) return
  // Set before launching rather than inside the coroutine, so a second tap that arrives before the
  // coroutine starts already sees true.
  acceptingInvite.value = true
  scope.launch {
    try {
      navController.navigate(
          viewModel.markInviteAcceptedForSingle(invite.value!!).calculateNextDestination(
            user.value != User.EMPTY
          )
      )
    } catch (ex: Exception) {
      acceptingInvite.value = false
    }
  }
}

@Composable
fun CompleteSingleProfileScreen(navController: NavController, viewModel: OnboardingViewModel) {
  // Holds User.EMPTY until the flow emits, and both helpers compare against that value.
  val user = viewModel.getUser().collectAsState(User.EMPTY)
  // Each invite is mapped with the user value read when the invite is emitted. A null invite stays
  // null, which keeps the loading view up.
  val invite = viewModel.invite.map { it?.toInviteInfo(user.value) }.collectAsState(null)
  // These use plain remember rather than rememberSaveable, so both flags reset to false if the
  // screen is recreated.
  val rejectingInvite = remember { mutableStateOf(false) }
  val acceptingInvite = remember { mutableStateOf(false) }

  val onboardingState: State<OnboardingState> =
    viewModel.onboardingState.collectAsState()
  val isFromLink = rememberSaveable {
    mutableStateOf(onboardingState.value.inviteFromLink != null)
  }
  val isShowingDetails = rememberSaveable { mutableStateOf(false) }
  val scope = rememberCoroutineScope()

  // Intercepts back only while isShowingDetails is true, and then just clears it instead of
  // leaving the screen.
  BackHandler(isShowingDetails.value) {
    isShowingDetails.value = false
  }

  when {
    // Branch order matters. The null check comes first so the else branch can use invite.value!!,
    // and a pending reject replaces the buttons, so nothing can be tapped while it runs.
    invite.value == null -> {
      Column(
          modifier = Modifier.fillMaxSize(),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        CircularProgressIndicator()
        Text(
            text = stringResource(R.string.onboarding_loading_invite),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.h6,
        )
      }
    }
    rejectingInvite.value -> {
      Column(
          modifier = Modifier.fillMaxSize(),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        CircularProgressIndicator()
        Text(
            text = stringResource(R.string.onboarding_rejecting_invite),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.h6,
        )
      }
    }
    else -> {
      // SpaceBetween puts the details at the top and the buttons at the bottom of the full-height
      // column.
      Column(
        modifier = Modifier
          .fillMaxSize()
          .padding(start = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
      ) {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        InviteDetailsTop(invite.value!!)
      }

        Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // Both lambdas pass the same scope, view model and state objects, so flag changes made by
        // the helpers drive this when.
        InviteDetailsBottom(
          acceptInvite = { acceptInvite(scope, navController, viewModel, acceptingInvite, invite, user) },
          removeInvite = { rejectInvite(scope, navController, viewModel, rejectingInvite, invite, user) }
        )
      }
    }
    }
  }
}

@Composable
private fun InviteDetailsTop(info: ReceivedInviteInfo) {
  OnboardingTitle(
    stringResource(R.string.onboarding_approve_profile),
    24.dp,
    MaterialTheme.typography.h6
  )
  // The row takes its minimum intrinsic height, and the square, circle-clipped image is sized
  // against it next to the name column.
  Row(
    modifier = Modifier
      .height(IntrinsicSize.Min)
      .padding(vertical = 24.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    Image(
      painter = rememberGlidePainter(info.senderImage, requestBuilder = { centerCrop() }),
      contentDescription = stringResource(R.string.onboarding_friend_profile),
      modifier = Modifier
        .padding(end = 8.dp)
        .aspectRatio(1f)
        .height(IntrinsicSize.Max)
        .clip(CircleShape)
    )

    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Text(
        text = info.inviterName,
        modifier = Modifier.padding(top = 8.dp),
        style = MaterialTheme.typography.h5,
      )
      // relationType falls back to "Friend". Worked values for knownTime: 0 gives "<1" with no
      // plural suffix; 1 gives "1" with none; null gives "2" with "s"; 5 gives "5s" form; 25 gives
      // "20+" with "s".
      Text(
        text = stringResource(
          R.string.onboarding_known_for,
          info.relationType ?: "Friend",
          when {
              info.knownTime == 0 -> "<1"
              (info.knownTime ?: 0) > 20 -> "20+"
              else -> (info.knownTime ?: 2).toString()
          },
          if ((info.knownTime ?: 2) <= 1) "" else "s",
        ),
        modifier = Modifier.padding(bottom = 8.dp),
        fontStyle = FontStyle.Italic,
        style = MaterialTheme.typography.body1
      )
    }
  }
  Spacer(
    modifier = Modifier
      .fillMaxWidth()
      .height(1.dp)
      .background(MaterialTheme.colors.secondary)
  )
  Text(
    text = stringResource(R.string.onboarding_says_about, info.inviterName),
    modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
    style = MaterialTheme.typography.h6,
  )
  // A missing message shows as empty text.
  Text(
    text = info.wingmanSays ?: "",
    style = MaterialTheme.typography.body1
  )
}

@Composable
fun InviteDetailsBottom(acceptInvite: () -> Unit, removeInvite: () -> Unit) {
  WingmanButton(
      modifier = Modifier.fillMaxWidth(),
      text = stringResource(R.string.receive_invite_accept),
      onClick = acceptInvite,
  )
  val decline = stringResource(R.string.onboarding_decline)
  // Styled with the onSurface colour and an underline so the plain text reads as a link.
  val declineString = buildAnnotatedString {
    withStyle(SpanStyle(color = MaterialTheme.colors.onSurface, textDecoration = TextDecoration.Underline)) {
      append(decline)
    }
  }
  Spacer(modifier = Modifier.height(16.dp))
  // The tapped character offset is ignored, so a tap anywhere on the text declines.
  ClickableText(
      text = declineString,
      style = MaterialTheme.typography.body1,
      onClick = { removeInvite() }
  )
  Spacer(modifier = Modifier.height(24.dp))
}

// The preview's accept and decline actions, which do nothing.
internal fun singleProfilePreviewAcceptInvite() {}
internal fun singleProfilePreviewRejectInvite() {}

// The loaded user of a screen, or the empty user while it loads or when loading failed.
internal fun completeSingleProfileScreenUser(user: State<WatcherResult<User>?>) =
  (user.value as? WatcherResult.Success<User>)?.value ?: User.EMPTY
/**
 * Uses the same unwrapping as completeSingleProfileScreenUser: a Success yields its user, and
 * anything else, including null, yields User.EMPTY.
 */
internal fun singleProfilePreviewUser(user: State<WatcherResult<User>?>) =
  (user.value as? WatcherResult.Success<User>)?.value ?: User.EMPTY

//////////////////
/// PREVIEW ///
//////////////////
@Preview
@Composable
fun SingleProfilePreview() {
  // Gets the view model through Hilt and collects the same user and invite as the screen, but
  // renders only the details layout, without the loading or rejecting views.
  val viewModel: OnboardingViewModel = hiltViewModel()
  val user = viewModel.getUser().collectAsState(User.EMPTY)
  val invite = viewModel.invite.map { it?.toInviteInfo(user.value) }.collectAsState(null)

  Column(
      modifier = Modifier
          .fillMaxSize()
          .padding(start = 12.dp, end = 24.dp),
      verticalArrangement = Arrangement.SpaceBetween,
      horizontalAlignment = Alignment.Start,
  ) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        InviteDetailsTop(invite.value!!)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Empty lambdas, so accept and decline do nothing in the preview.
        InviteDetailsBottom({}, {})
    }
  }
}
