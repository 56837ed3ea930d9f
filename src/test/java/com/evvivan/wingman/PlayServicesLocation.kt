/*
 * Robolectric shadow that replaces LocationServices' client getters. Both overloads hand out a
 * dynamic proxy whose answers come from the shadowed LocationManager, so a test can set a
 * provider's last known location and the app's fused client returns it.
 */
package com.evvivan.wingman

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Google Play services' location service, which a device has and this host lacks (Robolectric has
 * no shadow for it): the fused client that LocationServices hands out binds to that service. This
 * client answers as the service does from the device's location providers: the last location is
 * the newest that LocationManager knows; removing updates succeeds. Given with
 * `@Config(shadows = [PlayServicesLocation::class])`.
 */
@Implements(value = LocationServices::class, isInAndroidSdk = false)
class PlayServicesLocation {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: android.app.Activity): FusedLocationProviderClient = client(activity)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client(context)

        /**
         * A new proxy per call; it keeps the context and reads locations when each method is
         * called, not when the client is made.
         */
        private fun client(context: Context) = Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
            when {
                // Only the no-argument getLastLocation is answered; overloads taking a request,
                // and every other method such as requesting updates, throw.
                method.name == "getLastLocation" && args.isNullOrEmpty() -> Tasks.forResult(lastLocation(context))
                method.name == "removeLocationUpdates" -> Tasks.forResult<Void>(null)
                else -> throw UnsupportedOperationException("FusedLocationProviderClient.${method.name}")
            }
        } as FusedLocationProviderClient

        private fun lastLocation(context: Context): Location? = context.getSystemService(LocationManager::class.java).run {
            // The newest fix across all providers by time; with no fix anywhere this is null, and
            // the task succeeds with null.
            allProviders.mapNotNull { getLastKnownLocation(it) }.maxByOrNull { it.time }
        }
    }
}
