package com.pelreza.ui.home.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the CreationExtras used to create an activity-scoped ViewModel. The extras of the given
 * producer are used when available, otherwise the default extras of the parent Activity.
 */
class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // An extras producer that is given always wins; the activity's defaults are used only when
        // the producer is null.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
