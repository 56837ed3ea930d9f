package com.pelreza.ui.home

import com.pelreza.ui.home.feed.FeedMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FeedModeCollector(private val scope : CoroutineScope, private val activity : HomeActivity) : FlowCollector<FeedMode> {
  override suspend fun emit(value: FeedMode) {
    // Called once per emitted mode; a suspended handler holds back the next emission.
    activity.handleCurrentFeedModeChange(value)
  }
}
