/*
 * Builds the app's dialogs from string resources and layouts. Fourteen methods return a
 * MaterialAlertDialogBuilder that has not been shown, so the caller must show or create it. Five
 * return a MessageDialog, built from a title, a message, two button labels each with an optional
 * action, and two boolean flags. createWhatHappensNowDialog and createPhotoSaveSuccessDialog show
 * their dialog at once and return nothing. Most error dialogs share the same error title and OK
 * label.
 */
package com.pelreza.ui.components.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.Button
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelreza.ui.R

object DialogFactory {
    /**
     * The OK handler is an empty lambda. The button exists only to close the dialog, which happens
     * on any click of a builder button.
     */
    fun createNetworkError(context: Context) = MaterialAlertDialogBuilder(context)
        .setTitle(R.string.dialog_error_title)
        .setMessage(R.string.dialog_network_error_message)
        .setNeutralButton(R.string.dialog_button_ok) { _, _ -> }

    /**
     * dismissListener is attached both to the OK button and to the dialog's dismissal. Any way the
     * dialog closes, including back press or a tap outside, reaches the caller.
     */
    fun createUserExistsError(context: Context, dismissListener: () -> Unit = {}) =
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_error_title)
            .setMessage(R.string.dialog_user_exists_error_message)
            .setNeutralButton(R.string.dialog_button_ok) { _, _ -> dismissListener() }
            .setOnDismissListener { dismissListener() }

    fun createUserBannedDialog(context: Context, dismissListener: () -> Unit = {}) =
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_error_title)
            .setMessage(R.string.dialog_user_banned_error_message)
            .setNeutralButton(R.string.dialog_button_ok) { _, _ -> dismissListener() }
            .setOnDismissListener { dismissListener() }

    /**
     * message defaults to the generic error text, so callers can reuse this dialog for any error
     * string resource. The listener wiring matches createUserExistsError.
     */
    fun createGenericError(
        context: Context,
        @StringRes message: Int = R.string.dialog_generic_error_message,
        dismissListener: () -> Unit = {}
    ) =
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_error_title)
            .setMessage(message)
            .setOnDismissListener { dismissListener() }
            .setNeutralButton(R.string.dialog_button_ok) { _, _ -> dismissListener() }


    fun createInvalidUser(context: Context, dismissListener: () -> Unit = {}) =
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_error_title)
            .setMessage(R.string.dialog_invalid_user_message)
            .setOnDismissListener { dismissListener() }
            .setNeutralButton(R.string.dialog_button_ok) { _, _ -> dismissListener() }

    /**
     * Only the neutral "go to settings" button calls neutralClickListener. The negative OK button
     * and every dismissal call dismissListener instead.
     */
    fun createPermissionDialog(
        context: Context,
        dismissListener: () -> Unit = {},
        neutralClickListener: () -> Unit = {}
    ) =
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_error_title)
            .setMessage(R.string.dialog_permission_not_granted)
            .setOnDismissListener { dismissListener() }
            .setNeutralButton(R.string.go_to_settings) { _, _ -> neutralClickListener() }
            .setNegativeButton(R.string.dialog_button_ok) { _, _ -> dismissListener() }

    /**
     * No button is set. The caller must add buttons before showing, or the dialog can only be
     * closed by cancelling.
     */
    fun createPermissionsInfo(context: Context, @StringRes messageId: Int) =
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_add_photo_permissions_title)
            .setMessage(messageId)


    fun createAddPhotoError(context: Context) = MaterialAlertDialogBuilder(context)
        .setTitle(R.string.dialog_error_title)
        .setMessage(R.string.dialog_add_photo_error_message)
        .setNeutralButton(R.string.dialog_button_ok) { _, _ -> }

    /**
     * Delegates with the default generic message and a no-op dismiss listener, so a save failure
     * looks the same as any generic error.
     */
    fun createSaveAccountError(context: Context) = createGenericError(context)

    /**
     * The caller's listener receives the DialogInterface and the index of the clicked button, so
     * it can dismiss the dialog or act on it directly.
     */
    fun createInvalidTokenError(context: Context, listener: DialogInterface.OnClickListener) =
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_error_title)
            .setMessage(R.string.dialog_invalid_token_message)
            .setNeutralButton(R.string.dialog_button_ok, listener)

    fun createSentReminderToSingle(context: Context, listener: DialogInterface.OnClickListener) =
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.reminder_sent)
            .setMessage(R.string.we_have_sent_single)
            .setNeutralButton(R.string.dialog_button_ok, listener)

    /**
     * Cancel reports null in both branches, so a null result means the user declined. The
     * next-to-last flag is true only when the email is empty.
     */
    fun createDownloadDataDialog(context: Context, email: String, listener: ((String?) -> Unit)?): MessageDialog {
        // With an empty email, the caller's listener is passed to MessageDialog unwrapped as the
        // OK action, so the value it gets comes from MessageDialog. Otherwise OK always reports
        // the given email.
        return if (email.isEmpty()) {
            MessageDialog(
                context,
                R.string.missing_email,
                R.string.missing_email_text,
                R.string.dialog_button_ok,
                listener,
                R.string.dialog_button_cancel,
                { listener?.invoke(null) },
                true,
                false
            )
        } else {
            MessageDialog(
                context,
                R.string.download_your_data,
                R.string.download_your_data_message,
                R.string.dialog_button_ok,
                { listener?.invoke(email) },
                R.string.dialog_button_cancel,
                { listener?.invoke(null) },
                false,
                false
            )
        }
    }

    /**
     * Cancel is the first button and "yes" the second. The final flag is true here, as in the
     * hide-card and leave-chat dialogs, and false in the others.
     */
    fun createDeleteAccountDialog(context: Context, cancelAction: () -> Unit, listener: () -> Unit): MessageDialog {
        return MessageDialog(
            context,
            R.string.delete_account,
            R.string.delete_account_text,
            R.string.dialog_button_cancel,
            { cancelAction() },
            R.string.dialog_button_yes,
            { listener() },
            false,
            true
        )
    }

    fun createHideSingleDialog(context: Context, cancelAction: () -> Unit, listener: () -> Unit): MessageDialog {
        return MessageDialog(
            context,
            R.string.are_you_sure,
            R.string.hide_card_text,
            R.string.dialog_button_cancel,
            { cancelAction() },
            R.string.dialog_button_yes,
            { listener() },
            false,
            true
        )
    }

    /**
     * The cancel action is null, so cancelling only closes the dialog. Only "yes" reaches the
     * caller.
     */
    fun createUnsavedChangesDialog(context: Context, listener: () -> Unit): MessageDialog {
        return MessageDialog(
            context,
            R.string.edit_profile_unsaved_changes,
            R.string.edit_profile_unsaved_changes_text,
            R.string.dialog_button_cancel,
            null,
            R.string.dialog_button_yes,
            { listener() },
            false,
            false
        )
    }

    fun createTooManyAttempts(context: Context) = MaterialAlertDialogBuilder(context)
        .setTitle(R.string.dialog_error_title)
        .setMessage(R.string.dialog_too_many_attempts)
        .setNeutralButton(R.string.dialog_button_ok) { _, _ -> }

    /**
     * Takes the message as a runtime String rather than a resource id, so server or computed error
     * text can be shown as is.
     */
    fun createIntroduceDialog(context: Context, errorMessage: String) = MaterialAlertDialogBuilder(context)
        .setTitle(R.string.oops)
        .setMessage(errorMessage)
        .setNeutralButton(R.string.dialog_button_ok) { _, _ -> }

    /**
     * The builder is non-cancelable, and the retry button inside the custom layout does not
     * dismiss anything. The caller must keep the shown dialog and close it, for example from
     * onRetryClick.
     */
    fun createNetworkUnavailableDialog(
        context: Context,
        onRetryClick: () -> Unit = {}
    ): MaterialAlertDialogBuilder {
        val inflater = LayoutInflater.from(context)
        // Inflating with a null parent means the layout root's own layout parameters are ignored
        // and the dialog sizes the view.
        val view = inflater.inflate(R.layout.dialog_network_connectivity, null)
        val button = view.findViewById<Button>(R.id.dialog_button)
        button.setOnClickListener { onRetryClick() }

        val builder = MaterialAlertDialogBuilder(context)
        builder.setView(view)
        builder.setCancelable(false)

        return builder
    }

    /**
     * Uses the framework AlertDialog rather than the Material builder and shows it immediately.
     * Outside taps don't close it, but back press still can, because cancelable is left at its
     * default.
     */
    fun createWhatHappensNowDialog(
        context: Context,
        onOkClick: () -> Unit = {}
    ) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.generic_wingman_dialog, null)
        val button = view.findViewById<Button>(R.id.dialog_button_generic)

        // The dialog is created before the button listener is set so the listener can capture it
        // and dismiss it after running onOkClick.
        val alertDialog = AlertDialog.Builder(context).create()
        alertDialog.setView(view)
        button.setOnClickListener {
            onOkClick()
            alertDialog.dismiss()
        }
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * The title is resolved to a String here because the message arrives as a String, so this uses
     * the text-based MessageDialog constructor. "Stay" has no action; only "leave" calls the
     * listener.
     */
    fun createLeaveChatDialog(context: Context, confirmationMessage: String, listener: () -> Unit) =
        MessageDialog(
            context,
            context.getString(R.string.chat_leave_the_chat_question),
            confirmationMessage,
            R.string.chat_stay_in_chat,
            null,
            R.string.chat_leave_chat,
            { listener() },
            false,
            true
        )

    /**
     * Builds and shows in one chain and returns nothing, so the caller cannot keep or dismiss this
     * dialog.
     */
    fun createPhotoSaveSuccessDialog(context: Context) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.success)
            .setMessage(R.string.your_photo_saved)
            .setNeutralButton(R.string.dialog_button_ok) { _, _ -> }
            .show()
    }
}
