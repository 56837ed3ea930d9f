package com.pelreza.ui.utils

import android.os.Bundle

object BundleUtils {
    /** Helper to convert Bundle to a map. */
    fun <T> Bundle.toMap(): Map<String, T> {
        val map = mutableMapOf<String, T>()
        keySet().forEach { key ->
            get(key)?.let { map[key] = it as T }
        }
        // Returns a read-only copy of the collected entries.
        return map.toMap()
    }
}
