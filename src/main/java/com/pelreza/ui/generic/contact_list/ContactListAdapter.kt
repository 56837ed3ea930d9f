/*
 * Shows contacts in a RecyclerView with single or multi selection, plus one fixed row for adding a
 * contact by hand. Every contact lives in masterList, and the chosen ones are tracked in
 * selectedItems. Each rebuild submits the selected contacts sorted by name, then the add-manual
 * row, then the unselected contacts sorted by name. A tap goes from the item view holder through
 * onContactClicked to toggleItem, which updates the selection and submits the list again. Both
 * lateinit listeners must be registered before the first tap, manual-row click or addManualContact
 * call.
 */
package com.pelreza.ui.generic.contact_list

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelreza.domain.model.ContactInfo
import com.pelreza.ui.R

class ContactListAdapter(
    private val multiSelect: Boolean
) : ListAdapter<Contact, ContactViewHolder>(ContactDiffUtil()) {

    /**
     * Handed to every ContactItemViewHolder, which passes in its adapter position when tapped.
     */
    private val onContactClicked: (position: Int) -> Unit = { position -> toggleItem(position) }

    /**
     * Reading this before onItemSelectionChanged registers a listener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemSelectionChanged: (selectedItems: List<Contact.ContactInfo>) -> Unit
    private lateinit var onAddManualContactClicked: () -> Unit

    /**
     * buildMasterList puts the AddManual entry first, but the submit methods filter it out by view
     * type and insert the row themselves.
     */
    private var masterList: MutableList<Contact> = mutableListOf()
    private val selectedItems: MutableList<Contact.ContactInfo> = mutableListOf()

    /**
     * Only the master list is replaced; selectedItems is not cleared, so earlier selections still
     * appear at the top.
     */
    fun submitContacts(input: List<ContactInfo>) {
        masterList = buildMasterList(input)
        submitFullList()
    }

    fun onItemSelectionChanged(onItemSelectionChanged: (selectedItems: List<Contact.ContactInfo>) -> Unit) {
        this.onItemSelectionChanged = onItemSelectionChanged
    }

    fun onAddManualContactClicked(onAddManualContactClicked: () -> Unit) {
        this.onAddManualContactClicked = onAddManualContactClicked
    }

    fun addManualContact(name: String, number: String) {
        // In single-select mode the earlier choice is found by name in masterList and unmarked
        // there, so the new manual contact becomes the only selection.
        if (!multiSelect) {
            selectedItems.forEach { ciSelected ->
                val position = masterList.indexOfFirst { contact ->
                    contact is Contact.ContactInfo && contact.name == ciSelected.name
                }
                masterList[position] = (masterList[position] as Contact.ContactInfo)
                    .copy(selected = false)
            }
            selectedItems.clear()
        }

        // Created with no photo and already marked selected, so submitFullList shows it in the
        // selected block and not among the unselected contacts.
        val contact = Contact.ContactInfo(name, number, null, true)
        masterList.add(contact)
        selectedItems.add(contact)
        // The listener runs before the list is submitted, whereas toggleItem waits for the commit
        // callback.
        onItemSelectionChanged.invoke(selectedItems)
        submitFullList()
    }

    /**
     * Any view type other than the two known ones makes error throw IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
        when (viewType) {
            CONTACT_INFO_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_contact, parent, false)
                ContactItemViewHolder(onContactClicked, view)
            }
            ADD_MANUAL_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_add_manual, parent, false)
                ContactAddManualViewHolder(onAddManualContactClicked, view)
            }
            else -> error("Invalid view type $viewType")
        }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        when (holder) {
            is ContactItemViewHolder -> {
                // The cast holds because getItemViewType gave this position the contact-info type,
                // which created this holder.
                val contactInfo = getItem(position) as Contact.ContactInfo
                holder.bindContactInfo(contactInfo)
            }
            is ContactAddManualViewHolder -> Unit
        }
    }

    override fun getItemViewType(position: Int) = getItem(position).viewType

    private fun toggleItem(position: Int) {
        // NO_POSITION means the holder has no position in the adapter, so there is nothing to
        // toggle.
        if (position == RecyclerView.NO_POSITION) return
        val current = getItem(position) as Contact.ContactInfo

        // Multi-select flips membership of the tapped contact and redraws only that row.
        if (multiSelect) {
            if (selectedItems.contains(current)) {
                selectedItems.remove(current)
                current.selected = false
            } else {
                selectedItems.add(current)
                current.selected = true
            }
            notifyItemChanged(position)
        } else {
            // Single-select first drops any earlier choice, so at most one contact stays selected.
            val previousSelection = selectedItems.firstOrNull()
            previousSelection?.let {
                it.selected = false
                notifyItemChanged(0)
                selectedItems.clear()
            }

            // Tapping the already selected contact only deselects it
            if (previousSelection == null ||
                (current.name != previousSelection.name || current.number != previousSelection.number)
            ) {
                selectedItems.add(current)
                notifyItemChanged(position)
                current.selected = true
            }
        }

        // submitList runs this callback after the diff is committed, so the listener sees a
        // selection that matches the displayed list.
        submitFullList(commitCallback = { onItemSelectionChanged.invoke(selectedItems) })
    }

    /**
     * A null query restores the full list, while an empty string keeps every contact because any
     * name contains the empty string.
     */
    fun filter(query: String?) {
        if (query == null) {
            submitFullList()
        } else {
            submitFilteredList(query)
        }
    }

    /**
     * Example: selected [Bo] and unselected [Cy, Al] give Bo, AddManual, Al, Cy.
     */
    private fun submitFullList(commitCallback: Runnable? = null) {
        submitList(
            selectedItems.toList().sortedBy { it.name } +
                Contact.AddManual +
                masterList.filter { it.viewType == CONTACT_INFO_VIEW_TYPE && !(it as Contact.ContactInfo).selected }
                    .sortedBy { (it as Contact.ContactInfo).name },
            commitCallback
        )
    }

    /**
     * Names are matched as case-insensitive substrings, so the query "al" keeps both Alice and
     * Sally; the add-manual row is always kept.
     */
    private fun submitFilteredList(query: String) {
        submitList(
            selectedItems.toList().sortedBy { it.name }
                .filter { it.name.contains(query, true) } +
                Contact.AddManual +
                masterList.filter { it.viewType == CONTACT_INFO_VIEW_TYPE && !(it as Contact.ContactInfo).selected && it.name.contains(query, true) }
                    .sortedBy { (it as Contact.ContactInfo).name }
        )
    }

    private fun buildMasterList(contactInfoList: List<ContactInfo>): MutableList<Contact> =
        (listOf(Contact.AddManual) + contactInfoList.map { it.mapContact() }).toMutableList()

    /**
     * The photo string is parsed into a Uri; a null photoUri stays null, and every mapped contact
     * starts unselected.
     */
    private fun ContactInfo.mapContact(): Contact.ContactInfo =
        Contact.ContactInfo(
            name = name,
            number = number,
            photo = photoUri?.let { uri -> Uri.parse(uri) },
            selected = false
        )
}
