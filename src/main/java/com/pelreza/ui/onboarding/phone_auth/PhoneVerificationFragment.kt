/*
 * Runs the code-entry step of phone sign-in. The host activity builds it with newInstance, and the
 * phone number shows in the prompt. When the user types six digits, the field locks and the code
 * goes to the activity's manuallyVerify. A code delivered through receivedCodeAutomatically fills
 * the field without that call. The activity reopens the field with enableNumberInput or resets it
 * with displayIncorrectCode. After each press, the resend link stays disabled for 30 seconds,
 * using a handler that onDestroy also clears.
 */
package com.pelreza.ui.onboarding.phone_auth

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.common.PhoneNumber
import com.pelreza.ui.R
import com.pelreza.ui.databinding.FragmentPhoneVerifyBinding
import com.pelreza.ui.utils.ViewUtils

class PhoneVerificationFragment : Fragment() {

    private lateinit var binding: FragmentPhoneVerifyBinding
    /**
     * Set in onCreate only when the hosting context is a PhoneAuthActivity; resend clicks and
     * manual verification both call into it.
     */
    private lateinit var activity: PhoneAuthActivity
    /**
     * Set by receivedCodeAutomatically so the next text change, the automatic fill, is not sent
     * for manual verification; the watcher clears it after that one change.
     */
    private var receivedAutomatically = false
    /**
     * Bound to the creating thread's looper, falling back to the main looper; it only ever holds
     * the pending re-enable of the resend button, so clearing all its callbacks cancels that
     * timer.
     */
    private val resetResendHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().let {
            if (it is PhoneAuthActivity) {
                activity = it
            }
        }
        Firebase.analytics.logEvent("phoneLoginSwitchToCodeEntry", null)
    }

    override fun onDestroy() {
        // Drops a pending re-enable so it cannot run after the fragment is destroyed.
        resetResendHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhoneVerifyBinding.inflate(inflater, container, false)
        setupText()
        binding.fragmentPhoneVerifyNumberEditText.requestFocus()
        binding.fragmentPhoneVerifyResendCode.setOnClickListener {
            Firebase.analytics.logEvent("phoneLoginPressedResendCode", null)
            // Disabling here starts the 30 second countdown before the activity is asked to
            // resend.
            toggleResendButton(false)
            activity.resendVerification()
        }
        ViewUtils.showKeyboard(binding.root)
        return binding.root
    }

    /**
     * Change properties of resend code button to either enabled or not, starts 30 second timer
     * when disabling
     */
    private fun toggleResendButton(isEnabled: Boolean) {
        binding.fragmentPhoneVerifyResendCode.isEnabled = isEnabled

        // Colour lookup needs a context; when detached, the enabled state still changes but the
        // colour is left as it was.
        if (context != null) {
            binding.fragmentPhoneVerifyResendCode.setTextColor(if (isEnabled) ContextCompat.getColor(requireContext(), R.color.blue) else ContextCompat.getColor(requireContext(), R.color.gray))
        }

        if (!isEnabled) {
            // Removing first means a second disable restarts the 30000 ms countdown instead of
            // queuing two re-enables.
            resetResendHandler.removeCallbacksAndMessages(null)
            resetResendHandler.postDelayed({
                if (context != null) {
                    toggleResendButton(true) }
            }, 30000)
        }
        else {
            // Enabling cancels any pending re-enable, for example when the user edits the code.
            resetResendHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Setup displayed text
     */
    private fun setupText() {
        ViewUtils.underline(binding.fragmentPhoneVerifyResendCode)
        // If the argument is missing, the prompt is formatted with an empty number.
        binding.fragmentPhoneVerifyEnterTheCode.text = getString(R.string.phone_verify_enter_the_code, requireArguments().getString(KEY_PHONE_NUMBER, ""))
        binding.fragmentPhoneVerifyNumberEditText.addTextChangedListener(object : TextWatcher
        {
            override fun afterTextChanged(s: Editable?)
            {
                binding.fragmentPhoneVerifyNumberInput.error = null
                // Every edit, including the clears from enableNumberInput and
                // displayIncorrectCode, re-enables resend and cancels its timer.
                toggleResendButton(true)
                if (!receivedAutomatically) {
                    // Only exactly six characters triggers verification; typing the sixth digit of
                    // 123456 sends it, while five or seven characters send nothing.
                    if (s != null && s.length == 6) {
                        Firebase.analytics.logEvent("phoneLoginTyped6DigitCode", null)
                        // The field stays locked until the activity calls enableNumberInput.
                        binding.fragmentPhoneVerifyNumberEditText.isEnabled = false
                        activity.manuallyVerify(s.toString())
                    }
                }
                else {
                    binding.fragmentPhoneVerifyNumberEditText.isEnabled = false
                    receivedAutomatically = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Enable and clear the code input
     */
    fun enableNumberInput() {
        binding.fragmentPhoneVerifyNumberEditText.isEnabled = true
        binding.fragmentPhoneVerifyNumberEditText.setText("")
    }

    /**
     * Fill in the received code automatically
     */
    fun receivedCodeAutomatically(smsCode: String) {
        receivedAutomatically = true
        // Waits until the view is resumed; the resulting text change reaches the watcher with the
        // flag already set.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            binding.fragmentPhoneVerifyNumberEditText.setText(smsCode)
        }
    }

    /**
     * Clear the code input and show an incorrect code error
     */
    fun displayIncorrectCode() {
        // Clearing first lets the watcher wipe the old error, so the error set next stays visible.
        binding.fragmentPhoneVerifyNumberEditText.setText("")
        binding.fragmentPhoneVerifyNumberInput.error = getString(R.string.phone_verify_incorrect_code)
    }

    companion object {
        private const val KEY_PHONE_NUMBER = "key_phone_number"

        /**
         * Stores the raw phone number string under KEY_PHONE_NUMBER for setupText to read.
         */
        fun newInstance(phoneNumber: PhoneNumber) = PhoneVerificationFragment().apply {
            arguments = Bundle().apply {
                    putString(KEY_PHONE_NUMBER, phoneNumber.rawPhoneNumber)
            }
        }
    }
}
