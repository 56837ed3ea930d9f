/*
 * Run a block with StrictMode's disk checks relaxed for the current thread, and restore the
 * previous thread policy afterwards even if the block throws.
 */
package com.pelreza.common

import android.os.StrictMode

fun allowReads(block: () -> Unit) {
    val oldPolicy = StrictMode.allowThreadDiskReads()
    try {
        block()
    } finally {
        StrictMode.setThreadPolicy(oldPolicy)
    }
}

fun allowReadAndWrites(block: () -> Unit) {
    val oldPolicy = StrictMode.allowThreadDiskWrites()
    try {
        block()
    } finally {
        StrictMode.setThreadPolicy(oldPolicy)
    }
}
