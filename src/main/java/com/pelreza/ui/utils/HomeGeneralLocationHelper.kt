/*
 * Fetches a one-time device location for an activity. When a permission or the location setting
 * blocks it, this class walks the user through a top-tip dialog, the system permission request or
 * the settings-resolution prompt. start subscribes to GetOneTimeLocation, onLocationResult routes
 * each result, and a successful fix goes to Listener.onLocation. registerLocationPermissionIntent
 * must run before any settings prompt is launched, because enableLocation is lateinit. The
 * caller's openTopTipFragment opens the tip, and this class finds it again through the fragment
 * tag "location_top_tip_fragment".
 */
package com.pelreza.ui.utils

import android.Manifest
import android.app.Activity
import android.content.IntentSender
import android.location.Location
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.common.SchedulerProvider
import com.pelreza.ui.generic.location.GetOneTimeLocation
import com.pelreza.ui.generic.location.GetOneTimeLocation.Result
import com.pelreza.ui.generic.permissions.RequestPermissions
import com.pelreza.ui.generic.top_tip.TopTipFragment
import com.pelreza.ui.generic.top_tip.TopTipListener
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class HomeGeneralLocationHelper(
    private val activity: AppCompatActivity,
    private val listener: Listener,
    private val schedulerProvider: SchedulerProvider,
    private val openTopTipFragment: (TopTipListener) -> Unit
) {

    companion object {
        // Shared by all instances so the prompt is shown at most once per process.
        private var hasRequestedInCurrentSession = false
    }

    private val locationRequester = GetOneTimeLocation(activity)

    private var locationDisposable: Disposable? = null

    /**
     * False before the first start and after stop; stop disposes the subscription but keeps the
     * reference.
     */
    val isStarted: Boolean
        get() = locationDisposable != null && !locationDisposable!!.isDisposed

    interface Listener {
        fun onLocation(loc: Location)

        fun openSettingsApp()
    }

    fun start() {
        requestLocation()
    }

    fun stop() {
        locationDisposable?.dispose()
    }

    private fun requestLocation() {
        // Disposing first keeps at most one request alive when retries from the tip button, the
        // permission result or the settings result call this again.
        locationDisposable?.dispose()
        locationDisposable = locationRequester.requestLocation()
            .compose(schedulerProvider.observableTransformer())
            .doOnNext { result -> Timber.d("Location result: %s", result) }
            .subscribe({ onLocationResult(it) }, { Timber.e(it) })
    }

    private fun onLocationResult(result: GetOneTimeLocation.Result) {
        // Success and an enabled setting both close the tip; the two failure cases may open it or
        // escalate from it.
        when (result) {
            is GetOneTimeLocation.Result.Success -> {
                dismissLocationTopTip()
                listener.onLocation(result.location)
            }
            Result.LocationSettingsEnabled -> {
                dismissLocationTopTip()
            }
            Result.MissingPermissions -> {
                onMissingLocationPermission()
            }
            is GetOneTimeLocation.Result.RecoverableException -> {
                onRecoverableException(result)
            }
        }
    }

    private fun onMissingLocationPermission() {
        // The first failure opens the tip, and its main button retries. If that retry fails the
        // same way while the tip is still visible, the system permission dialog is shown.
        if (isLocationTopTipVisible()) {
            requestLocationPermissions()
        } else if (!hasRequestedInCurrentSession) {
            // The flag is set before the never-ask-again check, so a suppressed tip still uses up
            // the session's one attempt.
            hasRequestedInCurrentSession = true
            if (!accessLocationPermission.userSelectedNeverAskAgain()) {
                openTopTipFragment(locationTopTipListener)
            }
        } else {
            Timber.d("Already requested for permissions in current session.")
        }
    }

    private fun onRecoverableException(result: Result.RecoverableException) {
        // With the tip visible, the retry failure launches the settings-resolution prompt instead
        // of showing the tip again.
        if (isLocationTopTipVisible()) {
            requestLocationSettingsEnabled(result)
        } else if (!hasRequestedInCurrentSession) {
            hasRequestedInCurrentSession = true
            openTopTipFragment(locationTopTipListener)
        } else {
            Timber.d("Already requested for permissions in current session.")
        }
    }

    private val accessLocationPermission = RequestPermissions(
        null,
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ),
        activity
    )

    /**
     * Assigned only by registerLocationPermissionIntent; launching before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var enableLocation: ActivityResultLauncher<IntentSenderRequest>

    private val locationTopTipListener = object : TopTipListener {
        override fun onMainButtonClicked(dialogFragment: DialogFragment) {
            Timber.d("Trying again to get a location.")
            // After never-ask-again the system dialog cannot appear, so the user is sent to the
            // settings app instead of retrying.
            if (accessLocationPermission.userRequiresPermissionsCheck() && accessLocationPermission.userSelectedNeverAskAgain()) {
                listener.openSettingsApp()
            } else {
                requestLocation()
            }
        }

        override fun onAlternativeButtonClicked(dialogFragment: DialogFragment) {
            Timber.d("Location top tip dismissed.")
            dialogFragment.dismissAllowingStateLoss()
        }
    }

    private fun requestLocationSettingsEnabled(result: Result.RecoverableException) {
        try {
            val intentSenderRequest = IntentSenderRequest.Builder(result.recoverableException.resolution).build()
            enableLocation.launch(intentSenderRequest)
        } catch (e: IntentSender.SendIntentException) {
            Timber.d("PendingIntent unable to execute request.")
        }
    }

    /**
     * Registering with the activity as lifecycle owner must happen before it reaches STARTED, an
     * AndroidX rule. RESULT_OK retries the location request; any other result closes the tip.
     */
    fun registerLocationPermissionIntent(registry: ActivityResultRegistry) {
        enableLocation = registry.register(
            "locationHelper",
            activity,
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                requestLocation()
            } else {
                Timber.d("User did not enable location setting.")
                dismissLocationTopTip()
            }
        }
        accessLocationPermission.registerActivityListener(registry)
    }

    private fun requestLocationPermissions() {
        // Either outcome is logged to analytics; a grant retries the location request and a denial
        // closes the tip.
        accessLocationPermission.handlePermissionsRequest { permissionGranted ->
            if (permissionGranted) {
                Firebase.analytics.logEvent(
                    "Location_Permission",
                    bundleOf(
                        "status" to "authorizedWhenInUse",
                        "category" to 1
                    )
                )
                requestLocation()
            } else {
                Timber.d("User denied location permission.")
                Firebase.analytics.logEvent(
                    "Location_Permission",
                    bundleOf(
                        "status" to "denied",
                        "category" to 0
                    )
                )
                dismissLocationTopTip()
            }
        }
    }

    private fun isLocationTopTipVisible(): Boolean {
        val locationTopTip = activity.supportFragmentManager.findFragmentByTag("location_top_tip_fragment")
        // A fragment that has been added but is hidden or not yet shown counts as not visible, so
        // the failure handlers treat it as absent.
        return locationTopTip != null && locationTopTip.isVisible
    }

    private fun dismissLocationTopTip() {
        val locationTopTip = activity.supportFragmentManager.findFragmentByTag("location_top_tip_fragment")
        if (locationTopTip != null) {
            (locationTopTip as TopTipFragment).dismissAllowingStateLoss()
        }
    }

}
