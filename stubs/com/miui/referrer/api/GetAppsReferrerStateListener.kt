/*
 * Stand-in for the MIUI install-referrer library (not served here): only the listener type that
 * AppsFlyer's SDK implements, so that its classes link on the JVM. The client itself is absent, so
 * AppsFlyer finds no MIUI referrer (its Class.forName check fails) and skips it, as on a device
 * without the library.
 */
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
