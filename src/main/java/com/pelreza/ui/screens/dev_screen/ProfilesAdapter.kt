/*
 * Shows users as list_item_profile rows and diffs list updates with UserDiffUtil. Every row gets
 * the same submitProfile callback, so a tap returns that row's user to the adapter's owner.
 */
package com.pelreza.ui.screens.dev_screen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.home.single_liked.UserDiffUtil

class ProfilesAdapter(
    private val submitProfile: (User) -> Unit
) : ListAdapter<User, ProfileViewHolder>(UserDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        return ProfileViewHolder(
            LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_profile, parent, false
        ))
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        holder.bind(getItem(position), submitProfile)
    }
}
