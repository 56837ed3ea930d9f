/*
 * Shows a message dialog from a view-binding layout, with texts given as strings or as string
 * resources. The secondary constructor resolves the resources with the context and passes
 * everything to the primary constructor. onCreate fills the layout and wires both buttons.
 */
package com.pelreza.ui.components.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.pelreza.ui.databinding.LayoutMessageDialogBinding

/**
 * A message with one or two buttons, each closing the dialog. Button 1 hands on the text typed in
 * the input, which is shown only with showInput; button 2 shows only when it has a title.
 */
class MessageDialog(
    context: Context,
    private val title: String,
    private val message: String,
    @StringRes private val button1Title: Int,
    private val onButton1Click: ((String) -> Unit)? = null,
    @StringRes private val button2Title: Int? = null,
    private val onButton2Click: (() -> Unit)? = null,
    private val showInput: Boolean = false,
    private val secondaryBtnBold: Boolean = false
) : Dialog(context) {

    /**
     * Title and message are resolved at construction, but the button titles stay resource ids
     * until onCreate sets them.
     */
    constructor(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes button1Title: Int,
        onButton1Click: ((String) -> Unit)? = null,
        @StringRes button2Title: Int? = null,
        onButton2Click: (() -> Unit)? = null,
        showInput: Boolean = false,
        secondaryBtnBold: Boolean = false
    ) : this(
        context, context.getString(title), context.getString(message), button1Title, onButton1Click,
        button2Title, onButton2Click, showInput, secondaryBtnBold
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutMessageDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Clears the window's default background, so only the inflated layout shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.title.text = title
        binding.message.text = message
        binding.textInput.isVisible = showInput

        binding.leftButton.setText(button1Title)
        binding.leftButton.setOnClickListener {
            // The edit text is read even when showInput is false, so the callback gets whatever it
            // holds.
            onButton1Click?.invoke(binding.editText.text.toString())
            dismiss()
        }

        // Without a second title, the right button and its separator both hide, leaving one
        // button.
        binding.rightButton.isVisible = button2Title != null
        binding.verticalSeparator.isVisible = button2Title != null
        button2Title?.let { binding.rightButton.setText(it) }
        // Applies bold on top of the button's current typeface, which keeps its font family.
        if (secondaryBtnBold) binding.rightButton.setTypeface(binding.rightButton.typeface, Typeface.BOLD)
        binding.rightButton.setOnClickListener {
            onButton2Click?.invoke()
            dismiss()
        }
    }
}
