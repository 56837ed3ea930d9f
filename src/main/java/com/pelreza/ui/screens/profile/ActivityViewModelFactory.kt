/*
 * Returns the host activity's default view model factory, read on each call, so the fragment must
 * be attached.
 */
package com.pelreza.ui.screens.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
