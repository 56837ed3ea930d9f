/*
 * Turns a stream of contact-list intents into results. It reads phone rows from the device
 * contacts provider, filters and reformats them against the current user's number, and stores the
 * user's selection. On finish, it either invites every selected contact as a wingman or hands back
 * the first selected contact for a single invite. A finish intent needs at least one stored
 * contact, because both branches take first(), and it needs contactInviteType assigned beforehand.
 */
package com.pelreza.ui.generic.contact_list

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.provider.ContactsContract
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelreza.common.PhoneNumber
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.CountryRepository
import com.pelreza.data.repository.FeedRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.ContactInfo
import com.pelreza.domain.model.Country
import com.pelreza.domain.model.InviteInfo
import com.pelreza.domain.model.UserMode
import com.pelreza.ui.generic.contact_list.ContactListResult.ContactListRetrieved
import com.pelreza.ui.generic.contact_list.ContactListResult.ContactListUpdate
import com.pelreza.ui.generic.contact_list.ContactListResult.InviteSingle
import com.pelreza.ui.generic.contact_list.ContactListResult.InviteWingmen
import com.pelreza.ui.utils.RxHelpers.asSingle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber

class ContactListViewModel @Inject constructor(
    application: Application,
    private val feedRepository: FeedRepository,
    val userRepository: UserRepository,
    private val countryRepository: CountryRepository,
    private val analytics: FirebaseAnalytics,
    private val schedulerProvider: SchedulerProvider
) : AndroidViewModel(application) {

    /**
     * Only a SelectedContactsUpdated intent replaces this list, and the finish handlers read it
     * later.
     */
    var selectedContacts: List<Contact.ContactInfo> = emptyList()
        private set

    /**
     * switchMap disposes the previous intent's work when a new intent arrives, so a pending
     * retrieval or invite is abandoned.
     */
    fun register(intents: Observable<ContactListIntent>): Observable<ContactListResult> =
        intents.switchMap {
            when (it) {
                is ContactListIntent.RetrieveContactList -> handleRetrieveContactList(it)
                is ContactListIntent.SelectedContactsUpdated -> handleUpdateContactList(it)
                ContactListIntent.FinishContactList -> handleFinishContactList()
            }
        }

    private fun handleRetrieveContactList(intent: ContactListIntent.RetrieveContactList): Observable<ContactListResult> {
        // fromCallable defers the provider query until subscription, so the query runs wherever
        // the scheduler transformer applied below subscribes it.
        return Observable.fromCallable { retrieveContactsFromDb(intent.contentResolver) }
            .flatMapSingle { filterContactsList(intent.context, it) }
            .map<ContactListResult> { ContactListRetrieved(it) }
            .compose(schedulerProvider.observableTransformer())
    }

    private fun handleUpdateContactList(intent: ContactListIntent.SelectedContactsUpdated): Observable<ContactListResult> {
        // The selection is stored as a side effect before emitting, so a later finish intent sees
        // it; ContactListUpdate itself carries no data.
        selectedContacts = intent.selectedContacts
        return Observable.just(ContactListUpdate)
    }

    private fun handleFinishContactList(): Observable<ContactListResult> {
        return when (contactInviteType) {
            ContactInviteType.WINGMAN -> {
                // The count is logged before any invite is sent, so it records attempts even when
                // invites later fail.
                analytics.logEvent("createInvites", bundleOf("count" to selectedContacts.size))
                // InviteWingmen is emitted only after every invite and the mode check complete;
                // any error ends the stream with that error instead.
                inviteWingman()
                    .andThen(Observable.just(InviteWingmen(selectedContacts.first())))
                    .cast(ContactListResult::class.java)
                    .compose(schedulerProvider.observableTransformer())
            }
            // No invite is sent and no scheduler transformer is applied; the first selected
            // contact is emitted at once.
            ContactInviteType.SINGLE -> Observable.just(InviteSingle(selectedContacts.first()))
        }
    }

    private fun inviteWingman(): Completable {
        // flatMapCompletable subscribes one invite per contact without waiting for the previous
        // one, and completes only when all of them have completed.
        val invitedWingmen = Observable.fromIterable(selectedContacts)
            .flatMapCompletable { contact ->
                val phoneNumber: PhoneNumber = PhoneNumber.from(getApplication<Application>(), contact.number)
                rxCompletable {
                    val inviteInfo = InviteInfo(
                        phoneNumber = phoneNumber.getNumber().toString(),
                        countryCode = phoneNumber.getCountryCode(),
                        contactName = contact.name.split(" ").first(),
                        firstTime = true
                    )
                    userRepository.inviteWingman(inviteInfo)
                }
                    .compose(schedulerProvider.completableTransformer())
            }

        return handleBecomeSingleIfNecessary(invitedWingmen)
    }

    private fun handleBecomeSingleIfNecessary(invite: Completable): Completable {
        // The initial mode is read only after all invites succeed; if it is neither single nor
        // both, the mode is set to Both and the feed cache is cleared, both at the same time.
        return invite.andThen(userRepository.getInitialMode().asSingle()
            .flatMapCompletable { mode ->
                if (!mode.isSingleOrBoth) {
                    Completable.mergeArray(
                        rxCompletable { userRepository.setInitialMode(UserMode.Both) },
                        Completable.fromAction { feedRepository.feedCache.clear(true) }
                    )
                } else {
                    Completable.complete()
                }
            })
    }

    val isMultiSelectEnabled: Boolean
        get() = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var contactInviteType: ContactInviteType

    fun areContactsSelected() = selectedContacts.size >= 1

    private fun filterContactsList(context: Context, contacts: List<ContactInfo>): Single<List<ContactInfo>> {
        return rxSingle { userRepository.getUser(true) }
            .map { user ->
                val currentUserNumber = PhoneNumber.from(user.phoneNumber)

                contacts
                    .filter { contact ->
                        val number = PhoneNumber.from(contact.number)
                        // Contacts whose number is invalid or equals the current user's own number
                        // are dropped.
                        number.isNumberValid() && (currentUserNumber != number)
                    }
                    .map { contactInfo ->
                        contactInfo.copy(
                            name = contactInfo.name.split(" ").joinToString(" ") { name ->
                                name.replaceFirstChar { char -> char.uppercase() }
                            },
                            number = PhoneNumber.from(context, contactInfo.number).toString()
                        )
                    }
                    .distinctBy { it.name }
            }
            .compose(schedulerProvider.singleTransformer())
    }

    suspend fun getCountries(): List<Country> {
        // If the repository throws, a warning is logged and the static countryCodes list is
        // returned instead.
        return try {
            countryRepository.getCountries()
        } catch (e: Exception) {
            Timber.w(e)
            CountryRepository.countryCodes
        }
    }

    /**
     * Retrieves contacts from the user's address book. Note: for optimal performance, callers
     * must invoke this method on the background thread
     */
    private fun retrieveContactsFromDb(contentResolver: ContentResolver): List<ContactInfo> {
        // The cursor is read by column index below, so the order of this array must stay as it is.
        val projection =
            arrayOf(
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI
            )

        val selectionArgs: Array<String>? = null
        val selection: String? = null
        val sortOrder: String? = null
        val contacts = mutableListOf<ContactInfo>()
        // With no selection or sort order, every phone row comes back in the provider's default
        // order; a null cursor leaves the list empty, and use closes the cursor.
        contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            sortOrder
        )
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    val name = cursor.getString(1)
                    val number = cursor.getString(2)
                    val photoUri = cursor.getString(3)
                    // Rows lacking a name or a number are skipped, while a null photo URI is kept.
                    if (name != null && number != null) {
                        contacts += ContactInfo(name, number, photoUri)
                    }
                }
            }
        return contacts
    }
}
