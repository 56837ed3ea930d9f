/*
 * Sorts errors that RxJava could not deliver to any subscriber. An UndeliverableException wrapper
 * is unwrapped to its cause first. Interruption and I/O errors are then dropped, a fixed set of
 * programming-error types goes to the current thread's uncaught exception handler, and anything
 * else is logged as a warning. Checks run in order and the first match returns.
 */
package com.evvivan.wingman.connection

import io.reactivex.rxjava3.exceptions.UndeliverableException
import java.io.IOException
import java.net.SocketException
import java.util.NoSuchElementException
import timber.log.Timber

object RxErrorHandler {

    fun handleException(throwable: Throwable) {
        Timber.d("RxErrorHandler")
        // Prints the error as received, still wrapped, before any filtering.
        throwable.printStackTrace()
        var error = throwable
        if (error is UndeliverableException) {
            // Only one level is unwrapped. For example, an UndeliverableException around a
            // SocketException becomes the SocketException and returns at the next check.
            error = error.cause!!
        }
        if (error is IOException || error is SocketException) {
            // ignored
            return
        }
        if (error is InterruptedException) {
            // ignored
            return
        }
        // Java returns the thread's ThreadGroup when no handler was set explicitly, and that group
        // falls back to the default handler. As a result, these types reach the app's crash
        // handling as if they had been thrown uncaught.
        if (error is NullPointerException || error is IllegalArgumentException) {
            // forwarded to the thread's uncaught exception handler
            val currentThread = Thread.currentThread()
            val uncaughtExceptionHandler = currentThread.uncaughtExceptionHandler
            // The handler is called directly on this thread. Control comes back here and returns
            // unless the handler ends the process.
            uncaughtExceptionHandler?.uncaughtException(currentThread, error)
            return
        }
        if (error is IndexOutOfBoundsException) {
            // forwarded to the thread's uncaught exception handler
            val currentThread = Thread.currentThread()
            val uncaughtExceptionHandler = currentThread.uncaughtExceptionHandler
            uncaughtExceptionHandler?.uncaughtException(currentThread, error)
            return
        }
        if (error is UnsupportedOperationException) {
            // forwarded to the thread's uncaught exception handler
            val currentThread = Thread.currentThread()
            val uncaughtExceptionHandler = currentThread.uncaughtExceptionHandler
            uncaughtExceptionHandler?.uncaughtException(currentThread, error)
            return
        }
        if (error is ArithmeticException || error is NumberFormatException) {
            // forwarded to the thread's uncaught exception handler
            val currentThread = Thread.currentThread()
            val uncaughtExceptionHandler = currentThread.uncaughtExceptionHandler
            uncaughtExceptionHandler?.uncaughtException(currentThread, error)
            return
        }
        if (error is ClassCastException) {
            // forwarded to the thread's uncaught exception handler
            val currentThread = Thread.currentThread()
            val uncaughtExceptionHandler = currentThread.uncaughtExceptionHandler
            uncaughtExceptionHandler?.uncaughtException(currentThread, error)
            return
        }
        if (error is AssertionError) {
            // forwarded to the thread's uncaught exception handler
            val currentThread = Thread.currentThread()
            val uncaughtExceptionHandler = currentThread.uncaughtExceptionHandler
            uncaughtExceptionHandler?.uncaughtException(currentThread, error)
            return
        }
        if (error is NoSuchElementException) {
            // forwarded to the thread's uncaught exception handler
            val currentThread = Thread.currentThread()
            val uncaughtExceptionHandler = currentThread.uncaughtExceptionHandler
            uncaughtExceptionHandler?.uncaughtException(currentThread, error)
            return
        }
        if (error is IllegalStateException) {
            // forwarded to the thread's uncaught exception handler
            val currentThread = Thread.currentThread()
            val uncaughtExceptionHandler = currentThread.uncaughtExceptionHandler
            uncaughtExceptionHandler?.uncaughtException(currentThread, error)
            return
        }
        // Any other type, such as a custom RuntimeException, is only logged at warning level and
        // the app keeps running. By contrast, a wrapped ClassCastException reached the uncaught
        // handler above.
        Timber.w(error, "Undeliverable exception received, not sure what to do")
    }
}
