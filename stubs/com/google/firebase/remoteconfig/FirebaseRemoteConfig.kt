/*
 * Stand-in for Firebase Remote Config (not served here): fetchAndActivate reads the values from the
 * settings file that ships with the app (assets/remote_config.properties) and makes them active;
 * getBoolean reads the active values (false for a key without one, as the real SDK's default).
 * The file is read through the application's assets (the current Application, so this works
 * whether or not FirebaseApp has been initialised).
 */
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.util.Properties

class FirebaseRemoteConfig private constructor() {

    private var active = Properties()

    /** Succeeds with true if the fetched values differ from the active ones. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> = try {
        val fetched = Properties().apply { ActivityThread.currentApplication().assets.open(FILE).use(::load) }
        Tasks.forResult((fetched != active).also { active = fetched })
    } catch (e: IOException) {
        Tasks.forException(e)
    }

    /** "1", "true", "t", "yes", "y" and "on" are true, as in the real SDK. */
    @Synchronized
    fun getBoolean(key: String) = active.getProperty(key)?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        private const val FILE = "remote_config.properties"
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
