/*
 * Clears Glide's on-disk image cache, using the user repository's context.
 */
package com.pelreza.data.repository

import com.bumptech.glide.Glide

internal class CleanupLocalDataDiskCache(
    private val repository: UserRepository
) {

    operator fun invoke() {
        Glide.get(repository.context).clearDiskCache()
    }

}
