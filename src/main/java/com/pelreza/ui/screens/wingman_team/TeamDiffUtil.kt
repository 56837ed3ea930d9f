/*
 * Tells a RecyclerView adapter how to diff team relations: the same id means the same row, and
 * equality decides whether that row must rebind.
 */
package com.pelreza.ui.screens.wingman_team

import androidx.recyclerview.widget.DiffUtil
import com.pelreza.domain.model.Relation

object TeamDiffUtil : DiffUtil.ItemCallback<Relation>() {

    override fun areItemsTheSame(oldItem: Relation, newItem: Relation): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Relations are not data classes, so a relation rebuilt by a new team load counts as changed.
     */
    override fun areContentsTheSame(oldItem: Relation, newItem: Relation): Boolean {
        return oldItem == newItem
    }
}
