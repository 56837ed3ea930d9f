/*
 * A Timber tree that routes logs to Firebase Crashlytics by priority. Verbose and debug entries
 * are dropped, info and warn become breadcrumb log lines, and error and assert become recorded
 * non-fatal exceptions. Both forwarding paths also print to logcat.
 */
package com.evvivan.wingman.logger

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsExceptionTree : Timber.DebugTree() {
    companion object {

        private const val CRASHLYTICS_KEY_PRIORITY = "priority"

        private const val CRASHLYTICS_KEY_TAG = "tag"

        private const val CRASHLYTICS_KEY_MESSAGE = "message"
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.VERBOSE,
            Log.DEBUG -> {
                // purposely nothing
            }
            Log.INFO,
            Log.WARN -> log(priority, tag, message)
            Log.ERROR,
            Log.ASSERT -> logException(priority, tag, message, t)
        }
    }

    private fun logException(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Custom keys are set before recording so the report carries them, and each later error
        // call overwrites these same keys.
        crashlytics.setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority)
        tag?.let { crashlytics.setCustomKey(CRASHLYTICS_KEY_TAG, it) }
        crashlytics.setCustomKey(CRASHLYTICS_KEY_MESSAGE, message)

        if (t == null) {
            Log.println(priority, tag, message)
            // Without a throwable, a synthetic Exception carrying the formatted message is
            // recorded, so error logs still appear as reports.
            val exception = Exception(LogHelper.format(priority, tag, message))
            crashlytics.recordException(exception)
        } else {
            t.printStackTrace()
            crashlytics.recordException(t)
        }
    }

    /**
     * This is a breadcrumb only: FirebaseCrashlytics.log attaches the line to later reports rather
     * than creating a report.
     */
    private fun log(priority: Int, tag: String?, message: String) {
        Log.println(priority, tag, message)
        FirebaseCrashlytics.getInstance().log(LogHelper.format(priority, tag, message))
    }
}
