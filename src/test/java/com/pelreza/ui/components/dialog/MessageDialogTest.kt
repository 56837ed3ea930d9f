/*
 * Drives the download-data dialogs built by DialogFactory. Each dialog is shown, a button is
 * clicked, and the main looper is idled. The values handed to the callback are collected in order
 * and compared.
 */
package com.pelreza.ui.components.dialog

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import com.pelreza.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageDialogTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Wingman)

    private fun MessageDialog.click(button: Int) {
        findViewById<View>(button).performClick()
        // Idling runs any work the click posted, so the callback has fired before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun downloadPromptHandsOnTheUsersEmailAndCancelHandsOnNull() {
        val picked = mutableListOf<String?>()
        // The left button hands on the email the dialog was given.
        DialogFactory.createDownloadDataDialog(context, "anna@example.com") { picked += it }.apply { show(); click(R.id.left_button) }
        // The right button hands on null.
        DialogFactory.createDownloadDataDialog(context, "anna@example.com") { picked += it }.apply { show(); click(R.id.right_button) }
        assertEquals(listOf("anna@example.com", null), picked)
    }

    @Test
    fun missingEmailPromptHandsOnTheTypedEmail() {
        val picked = mutableListOf<String?>()
        // With an empty email the dialog shows an edit text, and the left button hands on whatever
        // was typed there.
        DialogFactory.createDownloadDataDialog(context, "") { picked += it }.apply {
            show()
            findViewById<EditText>(R.id.edit_text).setText("jon@example.com")
            click(R.id.left_button)
        }
        assertEquals(listOf("jon@example.com"), picked)
    }
}
