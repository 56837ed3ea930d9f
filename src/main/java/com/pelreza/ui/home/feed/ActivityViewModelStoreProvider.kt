package com.pelreza.ui.home.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * This class's purpose is to provide a function that retrieves the ViewModelStore from the parent
 * Activity of a Fragment. When invoked, it returns the ViewModelStore of the Activity the Fragment
 * is currently attached to. This is being used for activity-scoped ViewModels, so that the
 * ViewModel instance is shared across all fragments within the same activity.
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only run while it is attached.
        return fragment.requireActivity().viewModelStore
    }
}
