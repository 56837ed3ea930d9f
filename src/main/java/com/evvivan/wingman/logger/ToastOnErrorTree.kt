package com.evvivan.wingman.logger

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.evvivan.wingman.connection.BackgroundLogger
import com.pelreza.common.allowReads
import io.reactivex.rxjava3.exceptions.Exceptions
import timber.log.Timber

/**
 * Error entries are logged to logcat and shown as a toast. Assert entries are rethrown, which turns them into a
 * crash.
 */
class ToastOnErrorTree(
    private val applicationContext: Context,
    private val backgroundLogger: BackgroundLogger
) : Timber.DebugTree() {

    private val handler = Handler(Looper.getMainLooper())

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.ERROR -> {
                super.log(priority, tag, message, t)
                if (t != null) {
                    Log.println(priority, tag, "Logging exception")
                    t.printStackTrace()
                }
                // Shows the exception's message, or the log message when there is none.
                showToast(t?.message ?: message)
            }
            Log.ASSERT -> throwErrors(priority, tag, message, t)
            else -> super.log(priority, tag, message, t)
        }
    }

    /**
     * Posts to the main looper because a Toast has to be shown from a thread that has a Looper. It
     * prefers the current activity and falls back to the application context.
     */
    private fun showToast(toastText: String) {
        handler.post {
            allowReads {
                val contextToUse: Context =
                    backgroundLogger.currentActivity ?: applicationContext
                Toast.makeText(contextToUse, toastText, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun throwErrors(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Rethrows the throwable, or a synthetic exception built from the formatted message when
        // there is none.
        Exceptions.propagate(t ?: Exception(LogHelper.format(priority, tag, message)))
    }
}
