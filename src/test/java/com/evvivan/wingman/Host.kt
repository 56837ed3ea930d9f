/*
 * Test helpers that stand in for the device. Tests call start before anything else, then drive the
 * app with settle, which runs networkUp, idles the looper, runs an optional per-frame action such
 * as draw, and pauses in real time. awaitStarted and texts read what the app started and what it
 * shows.
 */
package com.evvivan.wingman

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part that Robolectric leaves out: it creates the application from the manifest but
 * not the content providers that the manifest declares (Firebase's initialisation among them), so
 * they are set up here, once per application. A thread's uncaught exception is printed, as a
 * device's log would show it, instead of ending the test run (Crashlytics hands it on to the
 * default handler and, with none, exits the process).
 */
object Host {
    /**
     * The application already set up, so calling start again for the same application adds no
     * providers twice.
     */
    private var started: Application? = null

    fun start(): Application = RuntimeEnvironment.getApplication().also { app ->
        if (started === app) return@also
        started = app
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught in ${thread.name}: $error") }
        // Providers are built by class name from the installed package info; when the package info
        // lists no providers, nothing is set up.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    private val told = mutableSetOf<ConnectivityManager.NetworkCallback>()

    /** Tells each network callback registered since the last call that the network is up, as a device does and Robolectric never does. */
    fun networkUp() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Because add returns false for a callback already held, the filter keeps only new
        // callbacks and records them as it goes. An active network is assumed; if there is none,
        // the !! throws.
        shadowOf(connectivity).networkCallbacks.filter { told.add(it) }.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    /**
     * Lets the app run for rounds frames: each tells new network callbacks of the network, idles the
     * main looper for millis, does what the device does each frame (frame), then pauses pauseMillis
     * of real time for the app's background threads.
     */
    fun settle(rounds: Int, millis: Long, pauseMillis: Long, frame: () -> Unit = {}) = repeat(rounds) {
        networkUp()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        frame()
        Thread.sleep(pauseMillis)
    }

    /** Draws the shown screen, as a device does each frame and Robolectric never does (MotionLayout advances its transitions as it draws). */
    fun draw(shown: Activity?) {
        // A view not yet laid out has width or height 0, which createBitmap refuses, so each side
        // is raised to at least 1.
        shown?.window?.decorView?.run { draw(Canvas(Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
    }

    /** The next screen started that matches, awaited while the app works, for up to tries rounds of the caller's settle. */
    fun awaitStarted(tries: Int, settle: () -> Unit, matching: (Intent) -> Boolean): Intent {
        repeat(tries) {
            // Started intents are drained in order until one matches; any skipped on the way are
            // consumed and no later call will see them.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull(matching)?.let { return it }
            settle()
        }
        error("No screen started")
    }

    /** The texts that view and the views in it show. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
