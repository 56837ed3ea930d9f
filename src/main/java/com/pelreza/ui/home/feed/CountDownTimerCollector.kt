package com.pelreza.ui.home.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * CountDownTimerCollector is a FlowCollector used within the repeatOnLifecycle scope of a
 * FeedFragment. When true is emitted, it asks the fragment to show the countdown timer if needed.
 */
internal class CountDownTimerCollector(
    private val repeatScope: CoroutineScope,
    private val feedFragment: FeedFragment,
) : FlowCollector<Boolean> {

    /**
     * False values are ignored, so a false emission never hides a timer that is already shown.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            feedFragment.showCountDownTimerIfNeeded()
        }
    }
}
