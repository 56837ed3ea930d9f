package com.pelreza.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.pelreza.ui.home.feed.FeedMode
import kotlinx.coroutines.flow.Flow

class FeedModeListLifecycleObserver(private val lifecycleOwner: LifecycleOwner, private val minActiveState : Lifecycle.State, private val flow : Flow<List<FeedMode>>, private val activity: HomeActivity) {
  suspend fun observe() {
    // Collection restarts each time the owner reaches the state and is cancelled when it drops
    // below, so handlers run only while active.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
      (FeedModeListCollectionBlock(flow, activity)).invoke(this)
    }
  }
}
