/*
 * Renders a stateless phone-code verification step: a title, a prompt with the number, a centred
 * numeric code field, a resend link, two help lines and an optional error line. All state stays
 * with the caller. The field shows only `code`, and both typed edits and consented SMS messages go
 * out through updateCode. The flags enabled, invalidCode and canResendCode only control what is
 * editable, styled or clickable.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelreza.common.compose.theme.brickRed
import com.pelreza.ui.R
import com.pelreza.ui.compose.SmsRetrieverUserConsentBroadcast

@Composable
fun PhoneVerificationScreen(
  formattedNumber: String,
  code: String,
  updateCode: (String) -> Unit,
  enabled: Boolean,
  invalidCode: Boolean,
  canResendCode: Boolean,
  resendCode: () -> Unit
) {
  // Fills in the code from an SMS the user agreed to share
  SmsRetrieverUserConsentBroadcast { _, message -> updateCode(message)  }
  Column {
    Text(
      stringResource(R.string.onboarding_verify_your_device),
      style = MaterialTheme.typography.h4
    )

    Spacer(Modifier.height(6.dp))

    Text(stringResource(R.string.onboarding_enter_the_code, formattedNumber))

    Spacer(Modifier.height(32.dp))

    // The clip comes before the background, so the tinted fill gets the rounded corners.
    // KeyboardType.Number only picks the soft keyboard and does not reject other characters. If
    // updateCode does not feed its value back into `code`, typing appears to do nothing.
    OutlinedTextField(
      value = code,
      modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(4.dp))
        .background(MaterialTheme.colors.onSurface.copy(alpha = 0.12f)),
      onValueChange = updateCode,
      enabled = enabled,
      textStyle = MaterialTheme.typography.h5.copy(letterSpacing = 4.sp, textAlign = TextAlign.Center),
      isError = invalidCode,
      keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
      maxLines = 1,
    )

    Spacer(Modifier.height(8.dp))

    // The colour is the only visual sign that resend is unavailable: primary when allowed,
    // onSurface otherwise.
    val color = if (canResendCode) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
    val resendText = buildAnnotatedString {
      withStyle(SpanStyle(color = color, textDecoration = TextDecoration.Underline)) {
        append("Resend code")
      }
    }
    // Clicks still arrive while canResendCode is false. The guard inside onClick is what stops
    // resendCode from running.
    ClickableText(
      text = resendText,
      onClick = { if (canResendCode) resendCode() },
      modifier = Modifier.align(Alignment.CenterHorizontally)
    )

    Spacer(Modifier.height(24.dp))

    // Each help line gets its icon string first and its text string second.
    PhoneSignupHelpTextLine(
      stringResource(R.string.onboarding_code_icon),
      stringResource(R.string.onboarding_code)
    )
    PhoneSignupHelpTextLine(
      stringResource(R.string.onboarding_friend_icon),
      stringResource(R.string.onboarding_friend)
    )

    Spacer(Modifier.height(24.dp))

    // The same invalidCode flag also drives the field's isError styling. When it is set, this line
    // adds its height plus 26dp of padding below the 24dp spacer.
    if (invalidCode) {
      Text(
        stringResource(R.string.onboarding_invalid_code),
        modifier = Modifier.padding(top = 2.dp, bottom = 24.dp),
        style = MaterialTheme.typography.subtitle1.copy(color = brickRed)
      )
    }
  }
}

@Preview
@Composable
fun PhoneVerificationScreenPreview() {
  // Setting invalidCode to false hides both the error line and the field's error styling in the
  // preview.
  PhoneVerificationScreen(
    formattedNumber = "+1 (555) 555-5555",
    code = "123456",
    updateCode = {},
    enabled = true,
    invalidCode = false,
    canResendCode = true,
    resendCode = {}
  )
}
