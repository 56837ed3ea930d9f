/*
 * Collects a friend's name, a country code and a phone number in a dialog, checks them, and hands
 * a valid number to a Listener. show() adds the fragment with the country list in its arguments
 * and returns the instance, so the caller can set listener on it. onCreateDialog builds the
 * dialog, setCountryCodes fills the country dropdown in a posted task, and the positive button is
 * rewired so that a click runs onConfirmClicked. That method waits for isMyNumber to fetch the
 * user before it checks anything, and its subscription is kept in disposable until onDestroy.
 */
package com.pelreza.ui.components.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.common.PhoneNumber
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.CountryRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.Country
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class PhoneNumberPickerFragment() : Hilt_PhoneNumberPickerFragment() {
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Runs setCountryCodes' view work after onCreateDialog has returned, when the dialog has had a
     * chance to install its layout for the !! lookups.
     */
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    /**
     * Set by the caller after show(); when it is null, a valid pick still dismisses the dialog but
     * is reported to no one.
     */
    var listener: Listener? = null
    /**
     * Holds the latest confirm subscription so onDestroy can cancel it.
     */
    private var disposable: Disposable? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_phone_number_picker_title)
            .setView(R.layout.dialog_phone_number_picker)
            .setPositiveButton(R.string.dialog_phone_number_picker_positive_btn, null)
            .setNegativeButton(R.string.dialog_spinner_negative_btn) { _, _ ->
                // Handled automatically
            }
            .create()
        val nameEditText =
            dialog?.findViewById<TextInputEditText>(R.id.dialog_phone_number_picker_name_edit_text)
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
            nameEditText,
            InputMethodManager.SHOW_IMPLICIT
        )
        setCountryCodes(alertDialog)
        // The button was given a null listener, and this one replaces it, so the dialog stays open
        // when a check fails. getButton is only called from the show listener because the button
        // is looked up once the dialog is shown.
        alertDialog.setOnShowListener {
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                onConfirmClicked(dialog as AlertDialog)
            }
        }
        return alertDialog
    }

    private fun setCountryCodes(alertDialog: AlertDialog) {
        // Uses the countries passed to show(), or the repository's country list when the argument
        // is missing.
        val countries =
            requireArguments().getParcelableArrayList<Country>(ARGS_COUNTRIES)?.toList()
                ?: CountryRepository.countryCodes
        val userCountryCode = PhoneNumber.getNetworkCountryCode(requireContext())
        // Matches each country's letter against the network country code. When nothing matches,
        // indexOfFirst gives -1, which becomes 0, so the first country is preselected.
        var defaultIndex = countries.indexOfFirst { country ->
            country.letter == userCountryCode
        }
        if (defaultIndex == -1)
            defaultIndex = 0
        handler.post {
            val dropdownCountry =
                alertDialog.findViewById<AutoCompleteTextView>(R.id.dialog_phone_number_picker_country_edit_text)!!
            val countriesAdapter = ArrayAdapter(requireContext(), R.layout.dialog_phone_number_picker_country_item, countries)
            dropdownCountry.apply {
                // Passing false sets the text without filtering or opening the dropdown. The text
                // is the country's toString, which Country.parseCode later reads back.
                setText("${countriesAdapter.getItem(defaultIndex)}", false)
                setAdapter(countriesAdapter)
            }
            // Focuses the name field and opens the keyboard, so typing starts there.
            alertDialog.findViewById<View>(R.id.dialog_phone_number_picker_name)!!.apply {
                requestFocus()
                ViewUtils.showKeyboard(this)
            }
        }
    }

    private fun onConfirmClicked(alertDialog: AlertDialog) {
        val nameInput =
            alertDialog.findViewById<TextInputLayout>(R.id.dialog_phone_number_picker_name)!!
        val nameEditText =
            alertDialog.findViewById<EditText>(R.id.dialog_phone_number_picker_name_edit_text)!!
        val countryEditText =
            alertDialog.findViewById<EditText>(R.id.dialog_phone_number_picker_country_edit_text)!!
        val numberInput =
            alertDialog.findViewById<TextInputLayout>(R.id.dialog_phone_number_picker_number_input)!!
        val numberEditText =
            alertDialog.findViewById<EditText>(R.id.dialog_phone_number_picker_number_edit_text)!!
        ViewUtils.hideKeyboard(numberEditText)
        val name = nameEditText.text
        // The code is read from the dropdown text, not from an adapter position. If parseCode
        // gives 44 and the user typed 7700900123, the string passed to PhoneNumber.from is
        // +447700900123.
        val countryCode = Country.parseCode(countryEditText.text.toString())
        val phoneNumber = numberEditText.text.toString().trim()
        val wingmanPhoneNumber = PhoneNumber.from(requireContext(), "+$countryCode$phoneNumber")
        // All checks run inside the callback, so even an empty name waits for the user fetch. The
        // when order decides which single error is shown: missing name first, then an invalid
        // number, then the user's own number.
        disposable = isMyNumber(
            requireContext(),
            wingmanPhoneNumber
        ).subscribe({ isMyNumber ->
            when {
                name.isNullOrEmpty() -> {
                    nameInput.error = "Please type your friend's name"
                }
                !wingmanPhoneNumber.isNumberValid() -> {
                    numberInput.error = "Please type a valid phone number"
                }
                isMyNumber -> {
                    numberInput.error = "You cannot enter your own number"
                }
                else -> {
                    // Success is the only path that calls the listener and closes the dialog.
                    listener?.onPhonePicked(
                        phoneNumber = wingmanPhoneNumber,
                        contactName = name.toString(),
                    )
                    alertDialog.dismiss()
                }
            }
        }, {
            // A failed fetch is logged and a generic error dialog is shown, while this dialog
            // stays open for another try.
            Timber.e(it)
            DialogFactory.createGenericError(requireContext()).show()
        }
        )
    }

    /**
     * Builds the user's number the same way as the entered one and compares rawPhoneNumber only
     * when both numbers are valid. Otherwise it returns false, which leaves invalid input to the
     * validity branch. The schedulerProvider transformer sets the threads the Single runs and
     * delivers on.
     */
    private fun isMyNumber(
        context: Context,
        wingmanPhoneNumber: PhoneNumber,
    ): Single<Boolean> {
        // cached = false forces a fresh user, so a number the user changed in this session is
        // compared correctly.
        return rxSingle { userRepository.getUser(cached = false) }
            .map { user: User ->
                val myNumber = PhoneNumber.from(context, "+${user.countryCode}${user.phoneNumber}")

                return@map if (myNumber.isNumberValid() && wingmanPhoneNumber.isNumberValid()) {
                    myNumber.rawPhoneNumber == wingmanPhoneNumber.rawPhoneNumber
                } else {
                    false
                }
            }
            .compose(schedulerProvider.singleTransformer())
    }

    /**
     * Receives the checked number and the trimmed-free name text exactly as typed.
     */
    interface Listener {
        fun onPhonePicked(phoneNumber: PhoneNumber, contactName: String)
    }

    override fun onDestroy() {
        // Cancels a pending fetch so its callback cannot reach the dialog's views after
        // destruction.
        disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val ARGS_COUNTRIES = "args_countries"
        /**
         * Logs an analytics event and adds the fragment under tag. executePendingTransactions
         * commits it at once, so findFragmentByTag can return it. The result is null if the
         * fragment under that tag is not a PhoneNumberPickerFragment.
         */
        fun show(
            manager: FragmentManager,
            countries: List<Country>,
            tag: String,
        ): PhoneNumberPickerFragment? {
            Firebase.analytics.logEvent("phoneLoginShowCountryCodePicker", null)
            manager.beginTransaction()
                .add(
                    PhoneNumberPickerFragment::class.java,
                    bundleOf(ARGS_COUNTRIES to countries),
                    tag
                )
                .commit()
            manager.executePendingTransactions()
            return manager.findFragmentByTag(tag) as? PhoneNumberPickerFragment
        }
    }
}
