/*
 * Renders one row of the contact picker. The add-manually row opens the manual-entry dialog by
 * setting the shared flag; contact rows delegate to ContactInfoItem; any other item renders
 * nothing.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.SelectContactsItem(
    items: List<InviteUserContact>,
    index: Int,
    enabled: Boolean,
    manualDialogVisible: MutableState<Boolean>,
    updateItem: (InviteUserContact) -> Unit
) {
    val item = items[index]
    when (item) {
        is InviteUserContact.AddManual -> {
            // Remembered per state object, so the row keeps the same lambda across recompositions.
            val onAdd = remember(manualDialogVisible) { { manualDialogVisible.value = true } }
            AddManualContactItem(enabled, onAdd)
        }
        is InviteUserContact.ContactInfo -> ContactInfoItem(item, enabled, updateItem)
        else -> {
        }
    }
}
