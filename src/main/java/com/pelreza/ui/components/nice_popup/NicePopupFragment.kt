/*
 * Shows a styled dialog with an optional icon, a title, a message and either one neutral button or
 * a positive/negative pair. newInstance packs the texts and resource ids into the arguments
 * bundle, and onCreateView reads them back and inflates the binding. onViewCreated then calls
 * setupPopup, which chooses the button layout from the handlers that are set. The set*Handler
 * methods chain on the returned instance and must run before the view is created for the layout
 * choice to see them. Each button runs its handler, if any, and then dismisses the dialog.
 */
package com.pelreza.ui.components.nice_popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelreza.ui.R
import com.pelreza.ui.databinding.DialogNicePopupBinding
import com.pelreza.ui.utils.ViewUtils
import kotlin.properties.Delegates
import timber.log.Timber

class NicePopupFragment : DialogFragment() {

    private lateinit var binding: DialogNicePopupBinding
    private lateinit var title: String
    private lateinit var message: String
    /**
     * These notNull delegates throw IllegalStateException if read before onCreateView has assigned
     * them.
     */
    private var icon by Delegates.notNull<Int>()

    private var negativeText by Delegates.notNull<Int>()
    private var neutralText by Delegates.notNull<Int>()
    private var positiveText by Delegates.notNull<Int>()

    /**
     * Handlers live only in these fields, not in the arguments bundle; a button whose handler is
     * null just dismisses.
     */
    private var negativeHandler: (() -> Unit)? = null
    private var neutralHandler: (() -> Unit)? = null
    private var positiveHandler: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is cloned with a context themed by Wingman_NicePopup, so the inflated
        // layout takes that style.
        val dialogInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Wingman_NicePopup))
        // A missing title or message makes this return null, so no view is created and
        // onViewCreated and setupPopup do not run.
        title = requireArguments().getString(KEY_TITLE) ?: return null
        message = requireArguments().getString(KEY_MESSAGE) ?: return null
        icon = requireArguments().getInt(KEY_ICON)

        negativeText = requireArguments().getInt(KEY_NEGATIVE_TEXT)
        positiveText = requireArguments().getInt(KEY_POSITIVE_TEXT)
        neutralText = requireArguments().getInt(KEY_NEUTRAL_TEXT)

        binding = DialogNicePopupBinding.inflate(dialogInflater, container, false)

        return binding.root
    }

    private fun setupPopup() {
        // With neither a positive nor a negative handler, only the neutral button shows. If either
        // is set, both buttons of that pair show even when one has no handler, and the neutral
        // button is hidden.
        if (positiveHandler == null && negativeHandler == null) {
            binding.nicePopupPositive.visibility = View.GONE
            binding.nicePopupNegative.visibility = View.GONE
            binding.nicePopupNeutral.visibility = View.VISIBLE
        } else {
            if (neutralHandler != null) {
                Timber.w("Neutral handler set for nice popup fragment at the same time as the positive and negative handler, ignoring")
            }

            binding.nicePopupPositive.visibility = View.VISIBLE
            binding.nicePopupNegative.visibility = View.VISIBLE
            binding.nicePopupNeutral.visibility = View.GONE
        }

        binding.nicePopupPositive.setText(positiveText)
        binding.nicePopupNegative.setText(negativeText)
        binding.nicePopupNeutral.setText(neutralText)

        // An icon of 0 means no icon, and the image view is hidden.
        binding.nicePopupImage.visibility = if (icon != 0) View.VISIBLE else View.GONE
        binding.nicePopupImage.setImageResource(icon)
        binding.nicePopupMessage.text = message
        binding.nicePopupTitle.text = title

        // The listeners read the handler fields at click time, so a handler set after setup still
        // runs, though button visibility was already fixed above.
        binding.nicePopupNeutral.setOnClickListener {
            neutralHandler?.invoke()
            dismiss()
        }
        binding.nicePopupPositive.setOnClickListener {
            positiveHandler?.invoke()
            dismiss()
        }
        binding.nicePopupNegative.setOnClickListener {
            negativeHandler?.invoke()
            dismiss()
        }
    }

    internal fun setNeutralHandler(handler: () -> Unit): NicePopupFragment {
        neutralHandler = handler
        return this
    }

    internal fun setPositiveHandler(handler: () -> Unit): NicePopupFragment {
        positiveHandler = handler
        return this
    }

    internal fun setNegativeHandler(handler: () -> Unit): NicePopupFragment {
        negativeHandler = handler
        return this
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.attributes?.windowAnimations = R.style.FragmentNicePopupDialogAnimation

        // Stretches the dialog to the full width and sizes its height to its content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onResume() {
        super.onResume()

        ViewUtils.makeFullscreen(binding.root, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Cancelling with back or an outside touch runs the negative handler when one is set, and
        // otherwise the neutral one; the positive handler is never called here.
        dialog?.setOnCancelListener {
            if (negativeHandler != null) negativeHandler?.invoke()
            else neutralHandler?.invoke()
        }

        setupPopup()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception thrown while showing is logged at debug level and swallowed, so the popup
        // does not appear and the caller gets no error.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            Timber.d("Ignore... better to lose the dialog than crash the app")
        }
    }

    companion object {

        fun newInstance(
            icon: Int?,
            title: String,
            message: String,
            neutralButton: Int = R.string.dialog_button_ok,
            positiveButton: Int = R.string.dialog_button_yes,
            negativeButton: Int = R.string.dialog_button_cancel
        ): NicePopupFragment {
            val fragment = NicePopupFragment()

            // A null icon stores no KEY_ICON entry. Button texts fall back to the ok, yes and
            // cancel strings unless they are given.
            val bundle = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
                if (icon != null)
                    putInt(KEY_ICON, icon)
                putInt(KEY_NEUTRAL_TEXT, neutralButton)
                putInt(KEY_POSITIVE_TEXT, positiveButton)
                putInt(KEY_NEGATIVE_TEXT, negativeButton)
            }

            fragment.arguments = bundle

            return fragment
        }

        private const val KEY_TITLE = "key_title"
        private const val KEY_MESSAGE = "key_message"
        private const val KEY_ICON = "key_icon"

        private const val KEY_NEGATIVE_TEXT = "key_negative_text"
        private const val KEY_NEUTRAL_TEXT = "key_neutral_text"
        private const val KEY_POSITIVE_TEXT = "key_positive_text"
    }
}
