/*
 * Builds the one-line text of a log entry from an android.util.Log priority, a tag that may be
 * null, and a message.
 */
package com.evvivan.wingman.logger

import android.util.Log

/**
 * One line for a log entry, as the trees report it: priority letter, tag and message.
 */
object LogHelper {
    fun format(priority: Int, tag: String?, message: String): String {
        val level = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            else -> "A"
        }
        // Example: Log.WARN with a null tag and the message "x" gives "W/-: x". Any priority not
        // listed, such as Log.ASSERT, gives A.
        return "$level/${tag ?: "-"}: $message"
    }
}
