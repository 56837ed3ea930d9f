package com.pelreza.ui.home.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * ActivityViewModelFactoryProvider retrieves the default ViewModelProvider.Factory associated with
 * the parent Activity of a Fragment. When invoked, it returns the defaultViewModelProviderFactory
 * from the Activity the Fragment is currently attached to. This is being used to create or retrieve
 * a ViewModel that's scoped to the parent Activity of a Fragment.
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Using the activity's factory rather than the fragment's keeps creation consistent with
        // the activity-scoped store; this throws if the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
