/*
 * Diffs profile about items for the adapter. Rows match when their title resources are equal,
 * Button rows never match, and contents compare with equals.
 */
package com.pelreza.ui.screens.profile

import androidx.recyclerview.widget.DiffUtil

object ProfileAboutDiffUtil: DiffUtil.ItemCallback<ProfileAboutItem>() {

    override fun areItemsTheSame(oldItem: ProfileAboutItem, newItem: ProfileAboutItem): Boolean {
        // Buttons all carry title 0, so matching by title would pair unrelated buttons.
        return if(oldItem is ProfileAboutItem.Button || newItem is ProfileAboutItem.Button) {
            false
        } else {
            oldItem.title == newItem.title
        }
    }

    override fun areContentsTheSame(oldItem: ProfileAboutItem, newItem: ProfileAboutItem): Boolean {
        // Only WingmanSays is a data class, so other rows compare by identity, and a new instance
        // counts as changed.
        return oldItem == newItem
    }

}
