/*
 * Holds the add-manually row, whose whole view runs the given callback when tapped.
 */
package com.pelreza.ui.generic.contact_list

import android.view.View

class ContactAddManualViewHolder(
    private val onAddManualContactClicked: () -> Unit,
    itemView: View
) : ContactViewHolder(itemView) {
    init {
        itemView.setOnClickListener {
            onAddManualContactClicked.invoke()
        }
    }
}
