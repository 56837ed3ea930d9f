/*
 * Validates a manually entered phone number and name on confirm and stores each result in a shared
 * error flag. When the number passes, it submits a name with the full "+"-prefixed number and
 * closes the dialog.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class AddNumberConfirmAction(
    private val verifyNumber: (Int, String) -> Boolean,
    private val number: String,
    private val name: String,
    private val submitNumber: (String, String) -> Unit,
    private val dismissDialog: () -> Unit,
    private val filterText: String,
    private val cc: State<Int>,
    private val invalidNumber: MutableState<Boolean>,
    private val invalidName: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        invalidNumber.value = verifyNumber(cc.value, number).not()
        invalidName.value = name.isBlank()
        if (!invalidName.value && !invalidNumber.value) {
            // The country code goes after "+", so cc 44 and number "7700900" submit "+447700900".
            submitNumber(name, "+${cc.value}$number")
            dismissDialog()
        }
        // A non-blank filter text is submitted as the name for the number when the name is blank.
        if (filterText.isNotBlank() && invalidName.value) {
            if (!invalidNumber.value) {
                submitNumber(filterText, "+${cc.value}$number")
                dismissDialog()
            }
        }
    }
}
