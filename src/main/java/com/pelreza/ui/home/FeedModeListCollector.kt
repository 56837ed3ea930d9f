package com.pelreza.ui.home

import com.pelreza.ui.home.feed.FeedMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FeedModeListCollector(private val scope : CoroutineScope, private val activity : HomeActivity) : FlowCollector<List<FeedMode>> {
  override suspend fun emit(value: List<FeedMode>) {
    // Called once per emitted list, including an empty one; empty lists are passed through.
    activity.handleFeedModesChange(value)
  }
}
