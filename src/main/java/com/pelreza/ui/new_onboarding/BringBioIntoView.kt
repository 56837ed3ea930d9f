/*
 * Suspends for 100 ms, then asks the given RelocationRequester to bring its element into view.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.ui.layout.RelocationRequester
import kotlinx.coroutines.delay

internal suspend fun bringBioIntoView(bioRelocationRequester: RelocationRequester) {
    delay(100)
    bioRelocationRequester.bringIntoView()
}
