/*
 * The fragment collects a country and a phone number and hands a validated number to the hosting
 * activity for verification. When the view is created, it fills the country dropdown
 * asynchronously from the view model, wires the Next button and enables the inputs. onResume fills
 * the dropdown again but keeps any existing selection. Next disables the inputs and reads the dial
 * code from the selected country text. It then asks the view model for a valid number and either
 * queues it on the activity or shows an error and re-enables the inputs.
 */
package com.pelreza.ui.onboarding.phone_auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.common.PhoneNumber
import com.pelreza.domain.model.Country
import com.pelreza.ui.R
import com.pelreza.ui.databinding.FragmentPhoneSignupBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhoneSignupFragment : Hilt_PhoneSignupFragment() {
    private val viewModel by viewModels<PhoneSignupViewModel>()

    private lateinit var binding: FragmentPhoneSignupBinding
    /**
     * Assigned in onAttach only when the host is a PhoneAuthActivity; the Next click handler
     * depends on it being set.
     */
    private lateinit var activity: PhoneAuthActivity
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PhoneAuthActivity) {
            activity = context
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhoneSignupBinding.inflate(inflater, container, false)
        setupCountryCodePicker()
        setupNextButton()
        // Starts with every input enabled, since a click on Next leaves them disabled.
        setEnabled(true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs the picker setup again on each resume; it only writes a country when the field is
        // empty, so a user's earlier choice survives.
        setupCountryCodePicker()
        binding.fragmentPhoneSignupNumberEditText.requestFocus()
    }

    private fun setupNextButton() = with(binding) {
        fragmentPhoneSignupNext.setOnClickListener {
            fragmentPhoneSignupNumberInput.error = null
            // Disabling the inputs stops repeat taps from queuing a second verification; they come
            // back only through displayNumberError or an outside call to setEnabled.
            setEnabled(false)
            Firebase.analytics.logEvent("phoneLoginNumberEntryPressedNext", null)
            // A missing dial code becomes -1, which verifyNumber maps to null, so the error branch
            // runs.
            viewModel.verifyNumber(getCountryCode()?.toInt() ?: -1, getNumber())?.let {
                activity.queueVerification(it)
            } ?: displayNumberError()
        }
    }

    fun setEnabled(isEnabled: Boolean) = with(binding) {
        fragmentPhoneSignupNumberInput.isEnabled = isEnabled
        fragmentPhoneSignupCountryInput.isEnabled = isEnabled
        fragmentPhoneSignupNext.isEnabled = isEnabled
    }

    fun displayNumberError() {
        binding.fragmentPhoneSignupNumberInput.error =
            getString(R.string.phone_signup_please_enter_valid_number)
        setEnabled(true)
    }

    private fun getCountryCode(): String? {
        // Returns null when parseCode finds no code in the displayed country text.
        return Country.parseCode(binding.fragmentPhoneSignupCountryEditText.text.toString())
    }

    private fun getNumber(): String {
        // Trimmed so stray spaces are not carried into the "+code+number" string that the view
        // model builds.
        return binding.fragmentPhoneSignupNumberEditText.text.toString().trim()
    }

    private fun setupCountryCodePicker() = with(binding) {
        // Runs in the fragment's lifecycle scope because getCountries suspends and may hit the
        // repository.
        lifecycleScope.launch {
            val countries = viewModel.getCountries()
            val networkISOCode = PhoneNumber.getNetworkCountryCode(requireContext())
            // Becomes -1 when the network country is missing from the list, which selects the
            // fallback branch below.
            val networkISOCodeIdx = countries.indexOfFirst { it.letter == networkISOCode }

            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.dialog_phone_number_picker_country_item,
                countries
            )

            fragmentPhoneSignupCountryEditText.setAdapter(adapter)

            when {
                /**
                 * if a country menu is populated — don't change the item
                 * otherwise select the current network country
                 */
                fragmentPhoneSignupCountryEditText.text.toString().isEmpty() && networkISOCodeIdx >= 0 -> {
                    // Passing false as the filter argument sets the text without filtering or
                    // popping up the dropdown.
                    fragmentPhoneSignupCountryEditText.setText(
                        adapter.getItem(networkISOCodeIdx).toString(),
                        false
                    )
                }
                /**
                 * The network country is not part of the supported country list,
                 * fall back to the first country in the list
                 */
                fragmentPhoneSignupCountryEditText.text.toString().isEmpty() && networkISOCodeIdx == -1 -> {
                    fragmentPhoneSignupCountryEditText.setText(
                        adapter.getItem(0).toString(),
                        false
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Attaches an empty arguments bundle; the fragment reads no arguments.
         */
        fun newInstance(): PhoneSignupFragment {
            val fragment = PhoneSignupFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
