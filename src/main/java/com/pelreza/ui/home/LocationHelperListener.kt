/*
 * Adapts HomeGeneralLocationHelper's callbacks to HomeActivity: each location becomes a domain
 * LatLng passed to updateLocation, and a settings request opens the app's details page in system
 * settings.
 */
package com.pelreza.ui.home

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import com.pelreza.domain.model.LatLng
import com.pelreza.ui.utils.HomeGeneralLocationHelper

/**
 * Hands each location found to the home screen, and opens the app's system settings when asked.
 */
class LocationHelperListener(private val activity: HomeActivity) : HomeGeneralLocationHelper.Listener {

    /**
     * Only latitude and longitude are passed on; accuracy, altitude and time are dropped.
     */
    override fun onLocation(loc: Location) = activity.updateLocation(LatLng(loc.latitude, loc.longitude))

    override fun openSettingsApp() {
        // The package URI built from packageName selects this app's own details screen.
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
