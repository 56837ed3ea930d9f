/*
 * Tells a RecyclerView list differ how to compare two User values.
 */
package com.pelreza.ui.home.single_liked

import androidx.recyclerview.widget.DiffUtil
import com.pelreza.domain.model.User

/**
 * Users are the same item when their ids match, and unchanged when all their data is equal.
 */
object UserDiffUtil : DiffUtil.ItemCallback<User>() {
    /**
     * Matching ids let the differ treat an edited user as a change in place rather than a removal
     * plus an insertion.
     */
    override fun areItemsTheSame(oldItem: User, newItem: User): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: User, newItem: User): Boolean = oldItem == newItem
}
