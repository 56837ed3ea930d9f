/*
 * Wraps a single device location lookup as an Observable of Result values. requestLocation checks
 * permissions first, then tries the fused provider's cached last location. If there is none, it
 * checks location settings; when they pass, it emits LocationSettingsEnabled and starts updates,
 * and the first fix ends the stream. Settings failures the user can resolve are emitted as
 * RecoverableException for the caller to handle. Coordinates are rounded to three decimals on both
 * paths.
 */
package com.pelreza.ui.generic.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class GetOneTimeLocation(private val activity: Activity) {

    /**
     * Only Success is followed by completion; the other values are emitted without completing the
     * stream.
     */
    sealed class Result {
        object MissingPermissions : Result()
        object LocationSettingsEnabled : Result()
        data class Success(val location: Location) : Result()
        data class RecoverableException(val recoverableException: ResolvableApiException) : Result()
    }

    @SuppressLint("MissingPermission")
    fun requestLocation(): Observable<Result> = Observable.create { emitter ->

        val coarseLocationCheck = ActivityCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val fineLocationCheck = ActivityCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Both permissions must be granted; if either is missing, MissingPermissions is emitted
        // and no location is requested.
        if (coarseLocationCheck != PackageManager.PERMISSION_GRANTED
            || fineLocationCheck != PackageManager.PERMISSION_GRANTED
        ) {
            emitter.onNext(Result.MissingPermissions)
            return@create
        }

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Drops fixes that arrive after the subscriber has gone away.
                if (emitter.isDisposed) return

                // Rounding to three decimals turns, for example, 51.50735 into 51.507.
                val location = locationResult.lastLocation?.apply {
                    latitude = latitude.round(3)
                }
                location!!.apply { longitude = longitude.round(3) }

                emitter.onNext(Result.Success(location))
                // Completing after the first fix makes the lookup one-shot, and completion also
                // runs the cancellable registered below, which removes the update callback.
                emitter.onComplete()
            }
        }

        // Create LocationServices instance and attempt to get current location
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)

        // Registered before any request, so disposal or completion stops location updates.
        emitter.setCancellable { fusedLocationProviderClient.removeLocationUpdates(locationCallback) }

        fusedLocationProviderClient.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) {
                    if (emitter.isDisposed) return@addOnSuccessListener
                    // A cached last location is rounded the same way as fixes from updates.
                    location.latitude = location.latitude.round(3)
                    location.longitude = location.longitude.round(3)
                    emitter.onNext(Result.Success(location))
                    emitter.onComplete()
                    return@addOnSuccessListener
                }

                val locationRequest = createLocationRequest()

                val builder = LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)

                LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(builder.build())
                    .addOnSuccessListener {
                        if (emitter.isDisposed) return@addOnSuccessListener
                        Timber.d("Requesting location updates...")

                        // Emitted before updates start, so the caller can tell that a fix is on
                        // its way.
                        emitter.onNext(Result.LocationSettingsEnabled)
                        fusedLocationProviderClient.requestLocationUpdates(
                            locationRequest,
                            locationCallback,
                            Looper.getMainLooper()
                        )
                    }
                    .addOnFailureListener { error ->
                        if (error !is ApiException) {
                            emitter.onError(error)
                            return@addOnFailureListener
                        }
                        when (error.statusCode) {
                            // Hands the failure to the caller as a resolvable exception instead of
                            // an error, so the user can be asked to change settings.
                            CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                                emitter.onNext(Result.RecoverableException(error as ResolvableApiException))
                            } catch (sendEx: IntentSender.SendIntentException) {
                                Timber.d("PendingIntent unable to execute request.")
                            }
                            // Settings that cannot be changed end the stream with the error; other
                            // status codes emit nothing.
                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> emitter.onError(error)
                        }
                    }
            }
    }

    /**
     * Balanced-power updates every 10 seconds, accepted as often as every second; only the first
     * fix delivered is used.
     */
    private fun createLocationRequest(): LocationRequest = LocationRequest.create().apply {
        interval = 10000 // 10 seconds
        fastestInterval = 1000 // 1 second
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }
}
