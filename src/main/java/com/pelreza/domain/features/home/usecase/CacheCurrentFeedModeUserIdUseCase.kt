/*
 * Saves a user id under the key user_id in the private FEED_MODE preferences file.
 * GetCurrentFeedModeUserIdUseCase reads back that same file and key.
 */
package com.pelreza.domain.features.home.usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class CacheCurrentFeedModeUserIdUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val sharedPreferences by lazy {
        context.getSharedPreferences("FEED_MODE", Context.MODE_PRIVATE)
    }

    operator fun invoke(userId: String) {
        // commit writes to disk before returning, so the calling thread waits for the write.
        sharedPreferences.edit().putString("user_id", userId).commit()
    }
}
