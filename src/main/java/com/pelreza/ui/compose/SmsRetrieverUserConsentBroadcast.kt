/*
 * Runs the SMS user-consent flow in three steps: a one-time effect asks Play services to start
 * listening, a broadcast receiver is composed only while listening is active, and a successful
 * broadcast launches the consent screen whose result carries the message. shouldRegisterReceiver
 * is the state shared between the steps: success of the start call sets it, and the activity
 * result clears it, which removes the receiver from composition.
 */
package com.pelreza.ui.compose

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Listens for the next SMS (SMS Retriever user consent API); once the user agrees to share it,
 * onSmsReceived gets the message and its digits.
 */
@Composable
fun SmsRetrieverUserConsentBroadcast(onSmsReceived: (message: String, code: String) -> Unit) {
    val context = LocalContext.current
    var shouldRegisterReceiver by remember { mutableStateOf(false) }

    // Any sender: the receiver is registered once play services starts listening.
    LaunchedEffect(Unit) {
        SmsRetriever.getClient(context).startSmsUserConsent(null)
            .addOnSuccessListener { shouldRegisterReceiver = true }
    }

    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val message = it.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
        if (it.resultCode == Activity.RESULT_OK && message != null) {
            // The code is every digit of the message kept in order, so "Code 12-34, valid 5 min"
            // yields "12345".
            onSmsReceived(message, message.filter(Char::isDigit))
        }
        // Cleared whether the user shared or declined, so no further broadcasts are handled;
        // LaunchedEffect(Unit) does not run again while this stays composed, so listening is not
        // started again.
        shouldRegisterReceiver = false
    }

    if (shouldRegisterReceiver) {
        SystemBroadcastReceiver(SmsRetriever.SMS_RETRIEVED_ACTION, SmsRetriever.SEND_PERMISSION) { intent ->
            val extras = intent?.extras
            // The consent screen shows the message and asks the user to share it with the app.
            if ((extras?.get(SmsRetriever.EXTRA_STATUS) as? Status)?.statusCode == CommonStatusCodes.SUCCESS) {
                // A success broadcast without a consent intent is ignored and launches nothing.
                extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let(launcher::launch)
            }
        }
    }
}
