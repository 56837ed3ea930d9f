/*
 * Builds the onboarding landing screen: a logo bar with a login button for users not yet stored,
 * above a grid of profile cards sized to the screen, with the onboarding flow scroller placed
 * among the rows. The number of rows comes from the available height, and twice that many profiles
 * are requested from OnboardingViewModel and laid out two per row. Tapping the logo repeatedly
 * opens a dialog that logs in as a typed user id through the view model. The preview functions
 * only draw an empty surface at several screen heights.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.domain.model.OnboardingProfile
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.compose.WingmanButton
import com.pelreza.ui.new_onboarding.flow.OnboardingFlowScroller
import kotlinx.coroutines.launch

@Composable
fun OnboardingScreen(navController: NavController, viewModel: OnboardingViewModel) {
    val scope = rememberCoroutineScope()
    // Holds User.EMPTY until the flow emits, so the login button shows until a stored user
    // arrives.
    val userState by viewModel.getUser().collectAsState(User.EMPTY)

    // State for the login-as-user dialog: whether it shows, the id typed into it, and the taps
    // left before it opens.
    var shouldShowSecretLoginDialog by remember { mutableStateOf(false) }
    var secretLoginUserId by remember { mutableStateOf("") }
    // Counts down by one on each logo tap. Taps 1 to 5 take it from 5 to 0, and the sixth tap
    // opens the dialog and resets it to 5.
    var secretLoginCount by remember { mutableStateOf(5) }
    val interactionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current

    if (shouldShowSecretLoginDialog) {
        AlertDialog(
            buttons = {
                Row(
                    modifier = Modifier.padding(
                        start = 16.dp, end = 16.dp, bottom = 16.dp
                    ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
                ) {
                    Button(
                        onClick = {
                            shouldShowSecretLoginDialog = false
                            scope.launch {
                                // The dialog closes first, then the login runs with the id exactly
                                // as typed, including any spaces.
                                viewModel.loginAsUser(secretLoginUserId, context)
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The 4dp padding spaces the label inside the button.
                        Text(
                            text = stringResource(R.string.login_as_user),
                            modifier = Modifier.padding(4.dp)
                        )
                    }
                }
            },
            onDismissRequest = { shouldShowSecretLoginDialog = false },
            text = {
                OutlinedTextField(
                    value = secretLoginUserId,
                    onValueChange = { secretLoginUserId = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 200.dp)
                        .padding(top = dimensionResource(R.dimen.gap_16)),
                    textStyle = MaterialTheme.typography.h6,
                    placeholder = {
                        Text(
                            text = stringResource(R.string.secret_login_text),
                            style = MaterialTheme.typography.h6,
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f)
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrect = true,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = MaterialTheme.colors.onSurface
                    )
                )
            }
        )
    }

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // indication is null, so taps on the logo show no ripple.
            Image(
                painter = painterResource(R.drawable.ic_app_logo),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable(interactionSource = interactionSource, indication = null, onClick = {
                        // Repeated taps on the logo open the login-as-user dialog
                        if (secretLoginCount <= 0) {
                            shouldShowSecretLoginDialog = true
                            secretLoginCount = 5
                        } else {
                            secretLoginCount--
                        }
                    })
            )
            // Shown only when no user is stored. It logs an analytics event, then opens phone
            // auth.
            if (userState == User.EMPTY) {
                WingmanButton(
                    modifier = Modifier.padding(end = 16.dp),
                    text = stringResource(R.string.onboarding_login),
                    16.dp,
                    0.dp,
                    false,
                    onClick = {
                        Firebase.analytics.logEvent("phoneLoginButtonPressed", null)
                        navController.navigate(OnboardingNavigation.PhoneAuth)
                    }
                )
            }
        }

        // Worked example for a 360 dp by 600 dp box: columnWidth = (360 − 24) / 2.3 ≈ 146 dp, and
        // rowHeight ≈ 146 + 24 = 170 dp. Since 75 % of the height is 450 dp, rowsToLoad = 450 /
        // 170, truncated to 2, and four profiles are shown.
        BoxWithConstraints(Modifier.fillMaxSize()) {
            val totalWidth = this.maxWidth
            val totalHeight = this.maxHeight
            val columnWidth = (totalWidth - 24.dp) / 2.3f
            // With rowMinShown at 1, each row is counted as one full column width plus 24 dp of
            // spacing.
            val rowMinShown = 1f
            val rowPercent = 0.75f
            val rowHeightPercentTotal = totalHeight * rowPercent
            val rowHeight = (columnWidth * rowMinShown + 24.dp)

            val rowsToLoad = (rowHeightPercentTotal / rowHeight).toInt()
            // Requests two profiles per row and takes exactly that many from the start of the
            // emitted list.
            val profiles = viewModel.getOnboardingProfileList(2 * rowsToLoad)
                .collectAsState().value.subList(0, 2 * rowsToLoad)

            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                // With one row, the scroller goes above it; with more rows, it sits after the
                // first row. When rowsToLoad is 0 on a very short box, neither the cards nor the
                // scroller are drawn.
                if (rowsToLoad == 1) {
                    OnboardingFlowScroller(viewModel, navController)
                    OnboardingProfileCardRow(columnWidth, profiles, 0, viewModel)
                } else {
                    for (i in 0 until rowsToLoad) {
                        OnboardingProfileCardRow(columnWidth, profiles, i, viewModel)
                        if (i == 0) {
                            OnboardingFlowScroller(viewModel, navController)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out profiles 2·index and 2·index + 1, one at each end of the row. Example: row 1 shows
 * profiles 2 and 3. Their positions in the list also serve as the card indexes passed to
 * requestFlip.
 */
@Composable
private fun OnboardingProfileCardRow(
    profileCardWidth: Dp,
    profiles: List<OnboardingProfile>,
    index: Int,
    viewModel: OnboardingViewModel
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, bottom = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val startIndex = index * 2
        val profile1 = profiles[startIndex]
        OnboardingProfileCard(
            Modifier
                .align(Alignment.CenterStart)
                .padding(end = 24.dp),
            profileCardWidth,
            startIndex,
            profile1,
            viewModel::requestFlip
        )
        val profile2 = profiles[startIndex + 1]
        OnboardingProfileCard(
            Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 24.dp),
            profileCardWidth,
            startIndex + 1,
            profile2,
            viewModel::requestFlip
        )
    }
}


@Preview(name = "Short Screen", showBackground = true, widthDp = 360, heightDp = 800)
@Composable
fun ShortScreenPreview() {
    MaterialTheme {
        // Blank surface-coloured block: the Surface only paints the surface colour.
        Surface(color = MaterialTheme.colors.surface) {}
    }
}

@Preview(name = "Mid Screen", showBackground = true, widthDp = 360, heightDp = 996)
@Composable
fun MidScreenPreview() {
    MaterialTheme {
        // Blank surface-coloured block: the Surface only paints the surface colour.
        Surface(color = MaterialTheme.colors.surface) {}
    }
}

@Preview(name = "Tall Screen", showBackground = true, widthDp = 360, heightDp = 1200)
@Composable
fun TallScreenPreview() {
    MaterialTheme {
        // Blank surface-coloured block: the Surface only paints the surface colour.
        Surface(color = MaterialTheme.colors.surface) {}
    }
}

@Preview(name = "Taller Screen", showBackground = true, widthDp = 360, heightDp = 1350)
@Composable
fun TallerScreenPreview() {
    MaterialTheme {
        // Blank surface-coloured block: the Surface only paints the surface colour.
        Surface(color = MaterialTheme.colors.surface) {}
    }
}

@Preview(name = "Really Tall Screen", showBackground = true, widthDp = 360, heightDp = 2000)
@Composable
fun ReallyTallScreenPreview() {
    MaterialTheme {
        // Blank surface-coloured block: the Surface only paints the surface colour.
        Surface(color = MaterialTheme.colors.surface) {}
    }
}
