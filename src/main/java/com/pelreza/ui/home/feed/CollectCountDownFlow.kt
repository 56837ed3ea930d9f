package com.pelreza.ui.home.feed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects a flow of boolean values while the owner's lifecycle is at least in the given state.
 * Every true value triggers showCountDownTimerIfNeeded of the FeedFragment. Collection is stopped
 * when the lifecycle drops below the given state and restarted when it reaches it again.
 */
internal suspend fun collectCountDownFlow(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: FeedFragment,
) = owner.repeatOnLifecycle(state) {
    // The collector is rebuilt on each restart of the block, so each one holds the scope that
    // repeatOnLifecycle is currently running.
    flow.collect(CountDownTimerCollector(this, fragment))
}
