/*
 * Shows a searchable list of contacts from which the user picks people to invite, either as
 * wingmen or as a single, depending on the invite type in the launching intent. User actions
 * become ContactListIntent values. These are the finish-button clicks, the contact retrieval after
 * permission is granted, and selection changes from the adapter. They are merged into one stream
 * and handed to viewModel.register. Each ContactListResult comes back through onResult, which
 * fills the list, refreshes the header or navigates. Between a finish click and the next result or
 * error, a blurred snapshot and a progress bar cover the screen, and all views are disabled.
 */
package com.pelreza.ui.generic.contact_list

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.pelreza.common.PhoneNumber
import com.pelreza.common.clicks
import com.pelreza.domain.model.ContactInfo
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.components.dialog.PhoneNumberPickerFragment
import com.pelreza.ui.databinding.ActivityContactListBinding
import com.pelreza.ui.generic.permissions.RequestPermissions
import com.pelreza.ui.utils.ViewUtils
import com.pelreza.ui.utils.fadeIn
import com.pelreza.ui.utils.fadeOut
import com.pelreza.ui.utils.renderscript.BlurView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import timber.log.Timber

class ContactListActivity : FullscreenActivity(),
    PhoneNumberPickerFragment.Listener {

    private val navigator: ContactListNavigator by lazy { ContactListNavigator(this) }

    private val viewModel by viewModels<ContactListViewModel>()

    private lateinit var binding: ActivityContactListBinding
    private var readContactsPermissions: RequestPermissions? = null
    private var dialogPhoneNumberPicker: PhoneNumberPickerFragment? = null

    private lateinit var listAdapter: ContactListAdapter
    private lateinit var inviteType: ContactInviteType

    /**
     * Cleared in onDestroy, so results stop reaching the activity once it is destroyed.
     */
    private var disposables = CompositeDisposable()
    /**
     * Carries intents raised from callbacks (permission result, adapter selection) into the stream
     * built by intents(); hide() exposes it only as an Observable.
     */
    private val publishSubject = PublishSubject.create<ContactListIntent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The companion factories always put this extra. Without it, the cast to a non-null type
        // throws. It must be set before setupTitleAndSubtitle, which reads the lateinit field.
        inviteType = intent.getSerializableExtra(STATE_INVITE_TYPE) as ContactInviteType
        viewModel.contactInviteType = inviteType

        setupToolbar()
        setupTitleAndSubtitle()
        setupContactList()

        // doOnError shows each failure, and retry() resubscribes, so one failed request does not
        // end the handling of later intents.
        disposables.add(viewModel.register(intents())
            .doOnError { onError(it) }
            .retry()
            .subscribe({ onResult(it) }, { onError(it) }))

        // Both registrations pass this activity as lifecycle owner, so they must happen in
        // onCreate, before the activity reaches STARTED, or the registry throws.
        registerSmsIntentHandler()
        requestPermissionsAndOpenContacts()
    }

    private fun registerSmsIntentHandler() {
        // The callback ignores the result code, so any return from the SMS screen opens the
        // invite-sent screen with the carry-on flag from the launching intent.
        val smsHandler = activityResultRegistry.register(
            "sendSms",
            this,
            ActivityResultContracts.StartActivityForResult()
        ) {
            navigator.openInviteSent(intent.getBooleanExtra(STATE_CARRY_ON, false))
        }

        navigator.sendSmsHandler = smsHandler
    }

    private fun setupToolbar() {
        binding.contactListToolbar.setNavigationOnClickListener { finish() }
        // Stays disabled until a selection exists; handleContactListUpdated and hideProgress
        // recompute it from viewModel.selectedContacts.
        binding.contactListFinish.isEnabled = false
    }

    private fun intents(): Observable<ContactListIntent> {
        return Observable.merge(
            handleFinishButtonClicked(),
            publishSubject.hide()
        )
    }

    /**
     * Every click emits FinishContactList and starts the progress overlay before the view model
     * handles it.
     */
    private fun handleFinishButtonClicked() =
        binding.contactListFinish.clicks()
            .map { ContactListIntent.FinishContactList }
            .doOnNext { showProgress() }


    fun onResult(result: ContactListResult) {
        // Called for every result type, so the overlay started by a finish click is always
        // removed.
        hideProgress()

        when (result) {
            is ContactListResult.ContactListRetrieved -> submitContacts(result.contacts)
            is ContactListResult.ContactListUpdate -> handleContactListUpdated()
            is ContactListResult.InviteWingmen -> navigator.openInviteWingmanSms(result.wingman)
            is ContactListResult.InviteSingle -> navigator.openCompleteSingleProfile(result.single)
        }

    }

    private fun handleContactListUpdated() {
        setupTitleAndSubtitle()
        binding.contactListFinish.isEnabled = viewModel.selectedContacts.isNotEmpty()

        // Once the search is completed when updating the list
        // clear the query in order to display all contacts
        binding.contactListSearchBar.setQuery("", false)
        // The jump to the top is posted 250 ms later rather than done at once.
        binding.contactListRecyclerView.postDelayed({
            binding.contactListRecyclerView.scrollToPosition(0)
        }, 250)
    }

    private fun setupTitleAndSubtitle() {
        // The title is shown only when nothing is selected and the search query is empty. One
        // selected contact, or a query such as "a", hides it.
        val contactsSelected = viewModel.areContactsSelected()
        val textVisibility = if (contactsSelected) {
            View.GONE
        } else {
            when {
                binding.contactListSearchBar.query.isEmpty() -> View.VISIBLE
                else -> View.GONE
            }
        }

        when (inviteType) {
            ContactInviteType.WINGMAN -> {
                binding.contactListTitle.text = getString(R.string.contact_list_wingman_question)
                binding.contactListTitle.setVisibility(textVisibility)
                binding.contactListSubtitle.setVisibility(textVisibility)
            }
            ContactInviteType.SINGLE -> {
                binding.contactListTitle.text = getString(R.string.contact_list_single_question)
                binding.contactListTitle.setVisibility(textVisibility)
                // In SINGLE mode the subtitle is always hidden, whatever textVisibility is.
                binding.contactListSubtitle.visibility = View.GONE
            }
        }
    }

    private fun requestPermissionsAndOpenContacts() {
        readContactsPermissions = RequestPermissions(
            permissionExplanation = R.string.dialog_read_contacts_permissions_message,
            permissions = arrayOf(Manifest.permission.READ_CONTACTS),
            activity = this
        )

        // The launcher is registered with the registry before handlePermissionsRequest uses it.
        readContactsPermissions!!.registerActivityListener(activityResultRegistry)
        readContactsPermissions?.handlePermissionsRequest { permissionsGranted ->
            when {
                permissionsGranted -> {
                    Timber.d("Permissions allowed.")
                    // The view model gets this context and contentResolver to read the contacts.
                    publishSubject.onNext(
                        ContactListIntent.RetrieveContactList(this, contentResolver)
                    )
                }
                else -> {
                    Timber.d("Permissions denied =(")
                    // On denial an empty list is submitted, so the screen still renders instead of
                    // waiting for contacts.
                    submitContacts(listOf())
                }
            }
        }
    }

    override fun onDestroy() {
        disposables.clear()
        readContactsPermissions = null
        // Allowing state loss lets the dialog be dismissed even after the activity state has been
        // saved.
        dialogPhoneNumberPicker?.dismissAllowingStateLoss()
        dialogPhoneNumberPicker = null
        super.onDestroy()
    }

    private fun onTypeNumberDialog() {
        // lifecycleScope cancels this work when the activity is destroyed. The listener is
        // attached only after show returns, once the countries have been fetched.
        lifecycleScope.launch {
            dialogPhoneNumberPicker = PhoneNumberPickerFragment.show(
                supportFragmentManager,
                viewModel.getCountries(),
                FRAGMENT_TAG_PHONE
            )
            dialogPhoneNumberPicker?.listener = this@ContactListActivity
        }
    }

    private fun onError(throwable: Throwable) {
        Timber.w(throwable)
        hideProgress()

        // The match is case-insensitive, so a message such as "Invite ALREADY EXISTS" gets the
        // specific dialog; a null message falls through to the generic one.
        val dialog = if (throwable.message?.lowercase()?.contains("already exists") == true) {
            DialogFactory.createGenericError(
                context = this,
                message = R.string.dialog_error_invite_already_exists
            )
        } else {
            DialogFactory.createGenericError(this)
        }
        dialog.show()
    }

    override fun onPhonePicked(phoneNumber: PhoneNumber, contactName: String) {
        if (phoneNumber.isNumberValid()) {
            // Clearing the query first removes any filter, so the newly added manual contact is
            // visible at the top after the scroll.
            binding.contactListSearchBar.setQuery("", false)
            listAdapter.addManualContact(contactName, phoneNumber.toString())
            binding.contactListRecyclerView.smoothScrollToPosition(0)
        } else {
            // The number is not added to the list.
            Snackbar.make(binding.root, "You cannot invite an invalid number", Snackbar.LENGTH_LONG).show()
        }
    }

    private fun setupContactList() {
        listAdapter = createAdapter()
        binding.contactListRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.contactListRecyclerView.adapter = listAdapter

        binding.contactListSearchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting only filters. Typing also refreshes the header, because a non-empty query
            // hides the title.
            override fun onQueryTextSubmit(query: String): Boolean {
                listAdapter.filter(query)
                return true
            }

            override fun onQueryTextChange(newQuery: String): Boolean {
                listAdapter.filter(newQuery)
                setupTitleAndSubtitle()
                return true
            }
        })
    }

    private fun submitContacts(contacts: List<ContactInfo>) {
        listAdapter.submitContacts(contacts)
    }

    private fun createAdapter(): ContactListAdapter {
        // Adding a manual contact opens the phone picker; each selection change is sent to the
        // view model as SelectedContactsUpdated.
        return ContactListAdapter(viewModel.isMultiSelectEnabled).apply {
            onAddManualContactClicked { onTypeNumberDialog() }
            onItemSelectionChanged { publishSubject.onNext(ContactListIntent.SelectedContactsUpdated(it)) }
        }

    }

    private fun showProgress() {
        // The keyboard is hidden at once. The blurred snapshot, fades and disabling run 100 ms
        // later.
        ViewUtils.hideKeyboard(binding.root)
        binding.root.postDelayed({
            val bitmap = BlurView.blurView(binding.root, 5f, BLUR_FACTOR)
            binding.contactListBlurView.setImageBitmap(bitmap)
            binding.contactListBlurView.fadeIn(200)
            binding.contactListProgressBar.fadeIn(200)
            // Disabling the whole tree blocks further input, including repeated finish clicks,
            // while the request runs.
            ViewUtils.setViewEnabledRecursive(binding.root, false)
        }, 100)
    }

    private fun hideProgress() {
        binding.root.postDelayed({
            binding.contactListBlurView.fadeOut(300)
            binding.contactListProgressBar.fadeOut(300)
            // Re-enabling recursively would also turn on the finish button, so the line below
            // resets it from the current selection.
            ViewUtils.setViewEnabledRecursive(binding.root, true)

            // Floating button is not always enabled
            binding.contactListFinish.isEnabled = viewModel.selectedContacts.isNotEmpty()
        }, 100)

    }

    companion object {

        private const val STATE_INVITE_TYPE = "key_invite_type"
        private const val STATE_CARRY_ON = "key_carry_on"
        private const val FRAGMENT_TAG_PHONE = "phoneNumberPicker"
        private const val BLUR_FACTOR = 0.1f

        /**
         * Builds the launching intent for picking wingmen; carryOn is later passed to
         * navigator.openInviteSent.
         */
        fun createIntentFindWingmanContacts(context: Context, carryOn: Boolean = false): Intent {
            return Intent(context, ContactListActivity::class.java)
                .putExtra(STATE_INVITE_TYPE, ContactInviteType.WINGMAN)
                .putExtra(STATE_CARRY_ON, carryOn)
        }

        /**
         * Same as above, but for picking a single contact.
         */
        fun createIntentFindSingleContact(context: Context, carryOn: Boolean = false): Intent {
            return Intent(context, ContactListActivity::class.java)
                .putExtra(STATE_INVITE_TYPE, ContactInviteType.SINGLE)
                .putExtra(STATE_CARRY_ON, carryOn)
        }
    }
}
