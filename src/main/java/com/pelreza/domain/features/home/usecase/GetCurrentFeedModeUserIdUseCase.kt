/*
 * Reads the user id that CacheCurrentFeedModeUserIdUseCase stored under user_id in the private
 * FEED_MODE preferences file.
 */
package com.pelreza.domain.features.home.usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class GetCurrentFeedModeUserIdUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val sharedPreferences by lazy {
        context.getSharedPreferences("FEED_MODE", Context.MODE_PRIVATE)
    }

    operator fun invoke(): String? {
        // Returns null until an id has been cached.
        return sharedPreferences.getString("user_id", null)
    }
}
