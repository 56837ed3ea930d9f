/*
 * Builds the onboarding screen that asks a user who may have an invite to verify their phone
 * number. The screen also offers a way to contact support. The top group holds the back button,
 * the headline, the verify button and a privacy note. The verify button moves the NavController to
 * the phone auth destination. The bottom group holds a divider and a support button that launches
 * a coroutine through the OnboardingNavigator. A remembered Job blocks that button from starting a
 * second launch while the first is still running.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.pelreza.common.compose.theme.blue
import com.pelreza.common.compose.theme.white70
import com.pelreza.ui.R
import com.pelreza.ui.compose.AutoSizeText
import com.pelreza.ui.compose.BackButton
import com.pelreza.ui.compose.WingmanButton

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CheckForInviteScreen(navController: NavController, onboardingNavigator: OnboardingNavigator, viewModel: OnboardingViewModel) {
    // SpaceBetween pins the first inner Column to the top of the padded screen and the help
    // section to the bottom, leaving the free space between them.
    Column(modifier = Modifier
        .padding(24.dp)
        .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            BackButton(modifier = Modifier.size(30.dp))
            AutoSizeText(
                text = stringResource(R.string.onboarding_has_a_friend, stringResource(R.string.app_name)),
                modifier = Modifier.padding(top = 64.dp),
                style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.ExtraLight)
            )
            Text(
                text = stringResource(R.string.onboarding_verify_your_number),
                modifier = Modifier.padding(top = 24.dp),
                style = MaterialTheme.typography.h6.copy(fontSize = 18.sp),
            )
            WingmanButton(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.onboarding_verify_my_number),
                onClick = { navController.navigate(OnboardingNavigation.PhoneAuth) }
            )
            AutoSizeText(
                text = stringResource(R.string.onboarding_we_take_your_privacy),
                modifier = Modifier.padding(top = 24.dp),
                style = MaterialTheme.typography.caption.copy(color = white70, fontStyle = FontStyle.Italic)
            )
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The divider uses onSurface at 25% alpha, so it follows the theme's colors.
            Divider(color = MaterialTheme.colors.onSurface.copy(alpha = 0.25f))
            Text(
                text = stringResource(R.string.onboarding_having_trouble),
                modifier = Modifier.padding(top = 12.dp),
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.ExtraBold)
            )
            // This scope belongs to the composition, so a running support job is cancelled when
            // the screen leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // Keeping the Job in remembered state lets it survive recomposition; it is null until
            // the first tap.
            var supportJob by remember { mutableStateOf<Job?>(null) }
            WingmanButton(
                text = stringResource(R.string.onboarding_tap_to_email),
                style = MaterialTheme.typography.button.copy(color = blue, fontSize = 16.sp, letterSpacing = 0.sp),
                filled = false,
                onClick = {
                    if (supportJob?.isActive != true) {
                        // The launch runs only when supportJob?.isActive is not true: a null job
                        // gives null, which is not true, so it launches; an active job gives true,
                        // so the tap is ignored; a finished job gives false, so it launches again.
                        supportJob = coroutineScope.launch {
                            // The support email intent is requested from the view model on every
                            // accepted tap, not once when the screen is built.
                            onboardingNavigator.openSupportSheet(viewModel.getSupportEmailIntent())
                            delay(500) // keeps the job active briefly so repeated taps are ignored
                        }
                    }
                }
            )
        }
    }
}
