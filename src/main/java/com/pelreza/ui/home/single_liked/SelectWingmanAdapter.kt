/*
 * Shows a submitted list of users as wingman rows and passes the tapped user's id to
 * onWingmanSelected; listeners are attached once per created holder.
 */
package com.pelreza.ui.home.single_liked

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pelreza.domain.model.User
import com.pelreza.ui.R

class SelectWingmanAdapter(
    private val onWingmanSelected: (String) -> Unit
) : ListAdapter<User, SelectWingmanViewHolder>(UserDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectWingmanViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_wingman_select, parent, false) as ConstraintLayout
        return SelectWingmanViewHolder(view)
            .apply {
                // The same listener goes on the root and on each direct child, so tapping any of
                // them selects the row.
                view.children.plus(view).forEach { childView: View ->
                    childView.setOnClickListener {
                        // The position is read at click time because recycled holders show other
                        // items; NO_POSITION skips the callback.
                        val position = adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            onWingmanSelected(getItem(position).id)
                        }
                    }
                }
            }
    }

    override fun onBindViewHolder(holder: SelectWingmanViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
