/*
 * Flips a companion flag on ON_START and ON_STOP lifecycle events, so every instance reports the
 * same value. The flag changes only after an instance is registered as an observer of a lifecycle.
 */
package com.evvivan.wingman.connection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import javax.inject.Inject

/**
 * [LifecycleObserver] to check whether the application in foreground.
 */
class ForegroundObserver @Inject constructor(): LifecycleObserver {

    companion object {

        /**
         * False until the first ON_START arrives.
         */
        private var applicationInForeground = false
    }

    val isForeground: Boolean
        get() = applicationInForeground

    val isBackground: Boolean
        get() = !applicationInForeground

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onEnterForeground() {
        applicationInForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onEnterBackground() {
        applicationInForeground = false
    }
}
