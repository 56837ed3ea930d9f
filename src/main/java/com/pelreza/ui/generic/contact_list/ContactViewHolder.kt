package com.pelreza.ui.generic.contact_list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder for the different view holder types of the contact list
 */
abstract class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
