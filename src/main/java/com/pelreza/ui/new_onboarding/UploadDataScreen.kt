/*
 * Shows a spinner and the current upload step's text while the view model uploads onboarding data,
 * and reacts to each state change. On first composition it starts the upload. When the state
 * becomes SendingInvite, it builds a contact from the onboarding state and asks
 * ContactListNavigator to open an SMS invite; the navigator has been handed this screen's
 * activity-result launcher as sendSmsHandler. When that launcher's result comes back, it calls
 * openInviteSent with the activity intent's key_carry_on extra. On Done, it routes to the
 * sent-invite screen or home, depending on didSendInvite.
 */
package com.pelreza.ui.new_onboarding

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelreza.ui.generic.contact_list.Contact
import com.pelreza.ui.generic.contact_list.ContactListNavigator

@Composable
fun UploadDataScreen(
    onboardingNavigator: OnboardingNavigator,
    viewModel: OnboardingViewModel
) {
    val uploadState by viewModel.uploadState.collectAsState()

    val activity = LocalContext.current as ComponentActivity
    val navigator by lazy { ContactListNavigator(activity) }

    val smsActivityLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // carry on
        navigator.openInviteSent(
            activity.intent.getBooleanExtra(
                "key_carry_on",
                false
            )
        )
    }

    navigator.sendSmsHandler = smsActivityLauncher

    // A constant key makes the upload start once, when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        viewModel.beginUpload()
    }

    LaunchedEffect(uploadState) {
        when (uploadState) {
            is UploadState.SendingInvite -> {
                // Throws if the friend's name or number was never set.
                val contactName = viewModel.onboardingState.value.friendsName!!
                // For example, country code 1 and number 5550100 give "+15550100".
                val contactNumber =
                    "+${viewModel.onboardingState.value.friendsCountryCode}${viewModel.onboardingState.value.friendsNumber!!}"
                val contact = Contact.ContactInfo(contactName, contactNumber, null, false)

                if (viewModel.onboardingState.value.isWingman == true)
                    navigator.openInviteSingleSms(contact)
                else
                    navigator.openInviteWingmanSms(contact)
            }

            is UploadState.Done -> {
                // The explicit cast is needed because a delegated property cannot be smart-cast.
                if ((uploadState as UploadState.Done).didSendInvite)
                    onboardingNavigator.openSentInvite()
                else
                    onboardingNavigator.openHome()
            }

            else -> {}
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
        Spacer(Modifier.height(8.dp))
        // None has no message, so an empty line is shown.
        Text(
            text = uploadState.message?.let { stringResource(id = it) } ?: "",
            style = MaterialTheme.typography.h6
        )
    }
}
