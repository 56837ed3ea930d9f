/*
 * Builds SMS compose intents for invitations. `create` turns a message body and one or more
 * numbers into an `ACTION_SENDTO` intent. Both invite builders first resolve an activation token,
 * taking the argument or else the `SMSActivationURL` preference. They turn that token into a link,
 * fill a localized message template with the first name, app name and link, and hand the result to
 * `create`.
 */
package com.pelreza.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.ui.R

object SendSmsIntent {

    /**
     * The numbers are joined with ";" into one `smsto:` URI, so ("555", "666") gives
     * "smsto:555;666", and no numbers gives just "smsto:".
     */
    fun create(body: String, vararg phoneNumbers: String): Intent {
        return Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("smsto:${phoneNumbers.joinToString(";")}")
        ).apply {
            putExtra("sms_body", body)
            putExtra("exit_on_sent", true)
        }
    }

    fun createInviteWingmanSms(
        context: Context,
        firstName: String,
        phoneNumber: String,
        token: String? = null
    ): Intent {
        val userPreferences = UserPreferences(context)

        // A null, empty or blank argument falls back to the stored preference, so callers may omit
        // the token.
        val smsActivationToken = token.takeUnless { it.isNullOrBlank() }
            ?: userPreferences.SMSActivationURL

        // Only a non-blank token produces a per-user link, appended as an encoded path segment,
        // e.g. token "abc" gives the sms_link base plus "/abc". Otherwise the general website link
        // is used, so the message still carries a link.
        val smsLink = smsActivationToken.takeIf { it.isNotBlank() }
            ?.let { token ->
                Uri.parse(context.getString(R.string.sms_link))
                    .buildUpon()
                    .appendPath(token)
                    .toString()
            } ?: Uri.parse(context.getString(R.string.website_link))

        val appName = context.getString(R.string.app_name)

        // The template's placeholders receive first name, app name and link, in that order.
        val formattedMessage = context.getString(
            R.string.sms_message_invite_wingman,
            firstName,
            appName,
            smsLink
        )

        return create(formattedMessage, phoneNumber)
    }

    /**
     * Works the same as `createInviteWingmanSms`, except it fills the single-invite template.
     */
    fun createInviteSingleSms(
        context: Context,
        firstName: String,
        phoneNumber: String,
        token: String? = null
    ): Intent {
        val userPreferences = UserPreferences(context)

        val smsActivationToken = token.takeUnless { it.isNullOrBlank() }
            ?: userPreferences.SMSActivationURL

        val smsLink = smsActivationToken.takeIf { it.isNotBlank() }
            ?.let { token ->
                Uri.parse(context.getString(R.string.sms_link))
                    .buildUpon()
                    .appendPath(token)
                    .toString()
            } ?: Uri.parse(context.getString(R.string.website_link))

        val appName = context.getString(R.string.app_name)

        val formattedMessage = context.getString(
            R.string.sms_message_invite_single,
            firstName,
            appName,
            smsLink
        )

        return create(formattedMessage, phoneNumber)
    }
}
