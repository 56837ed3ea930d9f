/*
 * Waits 50 ms, then suspends while the given RelocationRequester brings its element into view, so
 * it must run in a coroutine.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.ui.layout.RelocationRequester
import kotlinx.coroutines.delay

internal suspend fun bringOver18IntoView(over18RelocationRequester: RelocationRequester) {
    delay(50)
    over18RelocationRequester.bringIntoView()
}
