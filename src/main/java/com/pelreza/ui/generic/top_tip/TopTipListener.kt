/*
 * Callbacks for the two top-tip buttons, each receiving the dialog that raised it.
 */
package com.pelreza.ui.generic.top_tip

import androidx.fragment.app.DialogFragment

interface TopTipListener {

    fun onMainButtonClicked(dialogFragment: DialogFragment)
    fun onAlternativeButtonClicked(dialogFragment: DialogFragment)

}
