/*
 * A common base so one adapter can bind any profile row through bind.
 */
package com.pelreza.ui.screens.profile

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ProfileSuperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(aboutItem: ProfileAboutItem)
}
