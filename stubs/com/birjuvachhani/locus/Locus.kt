/*
 * Stand-in for Locus (not served here), a location helper: it keeps its configuration (the app
 * makes no location request through it) and gives observeOnce.
 */
package com.birjuvachhani.locus

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object Locus {
    internal val config = Configuration()

    fun configure(func: Configuration.() -> Unit) {
        config.func()
    }
}

class Configuration {
    var enableBackgroundUpdates = false
}

/** Calls onChange with the first value only, then stops observing. */
fun <T> LiveData<T>.observeOnce(onChange: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            onChange(value)
        }
    })
}
