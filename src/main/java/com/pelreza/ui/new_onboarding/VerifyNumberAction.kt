/*
 * Clears focus, resolves a country code, validates code and number through the view model, and
 * only when that check passes launches the verification request in the given scope. A successful
 * send sets the verifying flag to true; a failed check or send leaves it as it was.
 */
package com.pelreza.ui.new_onboarding

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

import com.pelreza.common.PhoneNumber
import com.pelreza.domain.model.Country

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VerifyNumberAction(
    private val focusManager: FocusManager,
    private val countryCode: Int,
    private val phoneAuthViewModel: PhoneAuthViewModel,
    private val number: String,
    private val coroutineScope: CoroutineScope,
    private val countryCodes: State<List<Country>>,
    private val context: Context,
    private val activity: Activity,
    private val isVerifying: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // -1 means no country was picked: use the network's country, else 1
        val code: Int = if (countryCode != -1) {
            countryCode
        } else {
            // Looks up the country whose letter matches the network's country and converts its
            // code, e.g. "44" gives 44.
            getCountryCodes(countryCodes).find {
                it.letter == PhoneNumber.getNetworkCountryCode(
                    context
                )
            }?.code?.toInt() ?: 1
        }
        if (phoneAuthViewModel.verifyNumber(
                code,
                number
            )
        ) {
            // The send is asynchronous, so invoke returns before isVerifying can change.
            coroutineScope.launch {
                if (phoneAuthViewModel.sendVerificationRequest(
                        activity = activity,
                        countryCode = code,
                        phoneNumber = number
                    )
                ) {
                    setIsVerifying(isVerifying, true)
                }
            }
        }
    }
}
