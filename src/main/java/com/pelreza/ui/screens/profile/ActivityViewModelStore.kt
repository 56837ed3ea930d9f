/*
 * Returns the host activity's view model store, giving activity-scoped view models; needs an
 * attached fragment.
 */
package com.pelreza.ui.screens.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
