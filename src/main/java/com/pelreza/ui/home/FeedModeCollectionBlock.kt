package com.pelreza.ui.home

import com.pelreza.ui.home.feed.FeedMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FeedModeCollectionBlock(private val flow : Flow<FeedMode>, private val activity: HomeActivity) {
    suspend fun invoke(scope : CoroutineScope) {
        // Suspends until the flow completes or the surrounding scope is cancelled.
        flow.collect(FeedModeCollector(scope, activity))
    }
}
