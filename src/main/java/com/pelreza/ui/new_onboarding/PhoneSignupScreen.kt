/*
 * Builds the signup step where users enter their own phone number: a country-code dropdown, the
 * number field, an invalid-number message, a Next button, help lines and a terms link. The caller
 * owns the country code, the number and the enabled and error flags, and receives changes back
 * through the update and verify callbacks; only the dropdown's open state lives here. When the
 * number field gains focus while empty, the screen asks Google Play services for a phone number
 * hint. If the user picks one, it fills in the number and, when that country is listed, the
 * country code.
 */
package com.pelreza.ui.new_onboarding

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.pelreza.common.PhoneNumber
import com.pelreza.common.compose.theme.brickRed
import com.pelreza.domain.model.Country
import com.pelreza.ui.R
import com.pelreza.ui.compose.ExposedDropDownMenu
import com.pelreza.ui.compose.WingmanButton
import kotlinx.coroutines.delay
import timber.log.Timber

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PhoneSignupScreen(
    countryCodes: List<Country>,
    countryCode: Int,
    navigator: OnboardingNavigator?,
    updateCountryCode: (Int) -> Unit,
    number: String,
    updateNumber: (String) -> Unit,
    enabled: Boolean,
    invalidNumber: Boolean,
    onInputFailed: () -> Unit,
    verifyNumber: () -> Unit,
) {
    // The dropdown's open state as a value-and-setter pair, passed straight to
    // ExposedDropDownMenu.
    val (expanded, setExpanded) = remember { mutableStateOf(false) }

    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Receives the hint picker's result. PhoneNumber parses the number, its national part replaces
    // the field, and its country code is applied only if a listed country has it. Any exception
    // thrown first, such as when the context is not an Activity, is only logged and leaves the
    // fields as they were.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            try {
                val phoneNumber =
                    Identity.getSignInClient(context as Activity).getPhoneNumberFromIntent(it.data)
                val fullPhone = PhoneNumber.from(context, phoneNumber)
                val countryCode = fullPhone.getCountryCode().toString()
                updateNumber(fullPhone.getNumber().toString())
                val country = countryCodes.firstOrNull { it.code == countryCode }
                if (country != null) {
                    updateCountryCode(fullPhone.getCountryCode())
                }

                focusRequester.freeFocus()
            } catch (e: Exception) {
                Timber.e("Phone Number Hint failed")
            }
        }

    // Two steps: the sign-in client first returns a PendingIntent, which is then launched through
    // launcher, and the picked number arrives in the launcher callback above. Every failure point
    // only logs.
    fun getPhoneNumberHint() {
        val request: GetPhoneNumberHintIntentRequest = GetPhoneNumberHintIntentRequest.builder().build()
        try {
            Identity.getSignInClient(context as Activity)
                .getPhoneNumberHintIntent(request)
                .addOnSuccessListener { result ->
                    try {
                        // Launch the returned PendingIntent through the intent sender launcher
                        val phoneRequest =
                            IntentSenderRequest.Builder(result).build()
                        launcher.launch(phoneRequest)
                    } catch (e: Exception) {
                        Timber.e("Launching the PendingIntent failed")
                    }
                }
                .addOnFailureListener { e ->
                    //hint request failed
                    Timber.e("Phone Number Hint failed")
                }
        } catch (e: Exception) {
            Timber.e("PhoneLoginScreen: Phone hint exception")
        }
    }

    // Runs once on entry. Focusing the number field triggers the hint request when the number is
    // empty, and the keyboard is shown 100 ms later.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
        delay(100)
        keyboardController?.show()
    }

    Column() {
        Text(
            text = stringResource(R.string.onboarding_my_number_is),
            style = MaterialTheme.typography.h4,
        )

        Row(Modifier.fillMaxWidth().padding(top = 16.dp)) {
            val codeItems = countryCodes.map { it.toString() }

            // A code of -1 means none has been chosen, so the network country is matched by its
            // letter; otherwise the country with that code is used. With no match the first
            // country is shown, and an empty list shows empty text.
            val mySelection =
                countryCodes.firstOrNull {
                    if (countryCode != -1) {
                        it.code == countryCode.toString()
                    } else {
                        it.letter == PhoneNumber.getNetworkCountryCode(context)
                    }
                } ?: countryCodes.firstOrNull()

            // Country.parseCode turns the chosen item's text into a code. Text it cannot parse
            // sends -1, which falls back to the network country.
            ExposedDropDownMenu(
                Modifier.weight(3.25f).padding(end = 8.dp),
                expanded,
                setExpanded,
                codeItems,
                mySelection?.toString() ?: "",
                {
                    // Select the appropriate country code based on the user's selection
                    updateCountryCode(Country.parseCode(it)?.toInt() ?: -1)
                },
                enabled
            )

            TextField(
                number,
                updateNumber,
                Modifier.weight(5f)
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // Only an empty field asks for a hint, so focusing it again after
                            // typing does not reopen the picker.
                            if (number.isEmpty()) getPhoneNumberHint()
                        }
                    },
                enabled,
                placeholder = { Text(text = stringResource(id = R.string.onboarding_enter_phone_number)) },
                isError = invalidNumber,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = { verifyNumber() },
                ),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = MaterialTheme.colors.surface
                )
            )
        }

        // onInputFailed is called during composition, on every composition in which invalidNumber
        // is true.
        if (invalidNumber) {
            Text(
                stringResource(id = R.string.onboarding_invalid_number),
                modifier = Modifier.padding(top = 2.dp, bottom = 24.dp).align(Alignment.End),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = brickRed
                ),
            )
            onInputFailed()
        }

        Text(
            stringResource(R.string.onboarding_enter_your_own_number),
            modifier = Modifier.padding(top = 2.dp, bottom = 24.dp).align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.subtitle2.copy(brickRed)
        )

        // Both Next and the keyboard's Done action call verifyNumber.
        WingmanButton(
            Modifier.fillMaxWidth(),
            stringResource(id = R.string.onboarding_next),
            enabled = enabled,
            onClick = {
                verifyNumber()
            }
        )

        // We need your phone number explanation
        Text(
            stringResource(R.string.onboarding_we_need_your),
            modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
        )
        // Three help lines with their icons, with an extra 16 dp gap before the privacy notice.
        PhoneSignupHelpTextLine(
            stringResource(R.string.onboarding_verify_icon),
            stringResource(R.string.onboarding_verify)
        )
        PhoneSignupHelpTextLine(
            stringResource(R.string.onboarding_connect_icon),
            stringResource(R.string.onboarding_connect)
        )
        Spacer(Modifier.height(16.dp))
        PhoneSignupHelpTextLine(
            stringResource(R.string.onboarding_privacy_icon),
            stringResource(R.string.onboarding_privacy_notice)
        )

        // The terms text carries a URL-tagged annotation, and a tap counts only if its offset
        // falls inside that span; taps elsewhere in the sentence do nothing. The terms open
        // through navigator, so nothing happens when it is null.
        val urlTag = "URL"
        val eulaURL = stringResource(R.string.eula_link)
        val eulaText = stringResource(R.string.onboarding_terms_of_service)

        val eulaString = buildAnnotatedString {
            append(stringResource(R.string.onboarding_by_signing_in_you_agree) + " ")
            withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                pushStringAnnotation(tag = urlTag, annotation = eulaURL)
                append(eulaText)
                pop()
            }
        }
        ClickableText(
            text = eulaString,
            style = MaterialTheme.typography.caption.copy(color = MaterialTheme.colors.onSurface),
            modifier = Modifier.padding(top = 8.dp).align(Alignment.CenterHorizontally),
            onClick = { offset ->
                eulaString.getStringAnnotations(
                    urlTag, offset, offset
                ).firstOrNull()?.let {
                    navigator?.openTermsConditions()
                }
            }
        )
    }
}

/**
 * One line of the help text: its icon, then the text beside it.
 */
@Composable
fun PhoneSignupHelpTextLine(icon: String, text: String) {
    Row(Modifier.padding(bottom = 8.dp)) {
        Text(icon)
        Text(text, modifier = Modifier.padding(start = 8.dp))
    }
}

@Preview
@Composable
private fun PhoneSignupScreenPreview() {
    // Preview with a single US entry on code 1, an empty number and no error.
    PhoneSignupScreen(
        listOf(Country("US", "1", "United States")),
        1,
        null,
        {}, "",
        {},
        true,
        false,
        {},
        {}
    )
}
