package com.pelreza.ui.generic.permissions

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.ui.R
import com.pelreza.ui.components.dialog.DialogFactory

/**
 * Wrapper class to handle communication with the caller
 * either an activity or a fragment and handling the asking of
 * permissions. We need access to the caller but want to keep
 * this class contextual independent to reduce boiler plate code
 * in the project.
 *
 * Public methods handlePermissionsRequest, userRequiresPermissionsCheck
 * and userSelectedNeverAskAgain.
 */
class RequestPermissions(
    @StringRes private val permissionExplanation: Int?,
    private val permissions: Array<String>,
    private val activity: Activity? = null,
    private val fragment: Fragment? = null,
) {

    /**
     * Both are lateinit. Calling handlePermissionsRequest before registerActivityListener throws
     * UninitializedPropertyAccessException when launch is reached.
     */
    private lateinit var requestPerms: ActivityResultLauncher<Array<String>>
    private lateinit var notifyPermissionsResult: (Boolean) -> Unit

    init {
        if (activity == null && fragment == null) {
            // At least one caller is required, because the context and the rationale checks come
            // from it.
            throw IllegalArgumentException("Request permission requires one of activity or fragment")
        }
    }

    /**
     * Should be registered in onAttach for activity or onCreate for fragment
    */
    fun registerActivityListener(registry: ActivityResultRegistry){
        // The registry key is built from the permission names, so two instances asking for the
        // same permissions in the same order get the same key. The callback is true only when
        // every requested permission was granted.
        requestPerms = registry.register(
            "request${permissions.joinToString(separator = "")}",
            ActivityResultContracts.RequestMultiplePermissions()) { resultsMap: Map<String, Boolean> ->
            onPermissionsRequest(resultsMap.values.all { it })
        }
    }

    /**
     * Note the ordering of this check
     * a.incoming call, we need to know whether to check the
     *   required permissions for given activity
     * b.if this is first time then this requires two request permissions
     *   We know that this is first time, if prior to asking for perimssions
     *   at least one permission is not granted and we should not ask
     *   for an explanation! Checking user explanation has first then first popup
     *   is not displayed
     */
    fun handlePermissionsRequest(notifyPermissionsResult: (Boolean) -> Unit) {
        // The callback is stored because the launcher result arrives asynchronously and reaches it
        // through onPermissionsRequest.
        this.notifyPermissionsResult = notifyPermissionsResult

        // True when at least one permission is not granted. If all are granted, no dialog or
        // request is shown.
        if (userRequiresPermissionsCheck()) {
            // For first time checking, would be false. We want to go to request perm first.
            if (shouldShowExplanation() && permissionExplanation != null) {
                // 1. For non-first time, show explaination if user explicilty requires one
                DialogFactory.createPermissionsInfo(context, permissionExplanation)
                    .setPositiveButton(R.string.dialog_button_ok) { _, _ ->
                        requestPerms.launch(permissions)
                    }
                    .setNegativeButton(R.string.dialog_button_cancel) { _, _ ->
                        // User does not want explanation but has not declined permissions
                        // Dialog is displayed and is now closed so stop request and result
                        //
                        // Note the dialog is closed directly, there is no need to
                        // launch the request permission listener
                        notifyPermissionsResult(false)
                    }
                    .setOnCancelListener {
                        // in case user clicks off of the alert dialog, its not the same as ok
                        // or cancel but does not mean they give permission!
                        notifyPermissionsResult(false)
                    }
                    .show()
            } else {
                // 2. Either this is the first time or there is no explanation text
                // 2. OR it is not the first time User has selected yes always to show permission dialog
                requestPerms.launch(permissions)
            }
        } else {
            // User has already allowed all required permissions
            // for the requested activity!
            notifyPermissionsResult(true)
        }

    }

    /**
     * Track of the rationale has been displayed. If it has,
     * and if prior to calling request permissions we see that this is still true,
     * we know that this means "Never ask again" has been selected
     */
    private fun onPermissionsRequest(allGranted: Boolean) {
        if (allGranted) {
            // all granted
            notifyPermissionsResult(true)
        } else {
            // didnt' accept all permissions
            for (p in permissions) {
                // Only permissions that are still not granted are flagged. This is what
                // neverAskAgainSelected later compares against.
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    setShouldShowStatus(p)
                }
            }
            notifyPermissionsResult(false)
            // The event name is fixed and does not depend on which permissions were requested. It
            // is logged only on denial, after the caller has been notified.
            Firebase.analytics.logEvent("cameraRoll_permissionNotGranted", null)
        }
    }

    /**
     * Whether or not permission check of perm required!
     */
    fun userRequiresPermissionsCheck(): Boolean {
        return permissions.any {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Whether the rationale should be shown for any of the permissions
     */
    private fun shouldShowExplanation(): Boolean {
        // The activity takes precedence over the fragment. If neither is set, the result is false.
        return permissions.any { activity?.shouldShowRequestPermissionRationale(it)
            ?: (fragment?.shouldShowRequestPermissionRationale(it) ?: false)
        }
    }

    /**
     * **Caveate**: Do not call before a user has ever seen a permission dialog
     * since this will not return correct result on what a user's selection
     * state if these flags will only make sense for subsequent calls.
     * This is because most likely result of this call will be true
     * if first time A permission request when permission has been denied
     */
    fun userSelectedNeverAskAgain(): Boolean {
        return permissions.any { neverAskAgainSelected(it) }
    }

    /**
     * User has selected the never ask again option, if through shouldShowRequestPermission
     * we get false but we have just asked for permission.
     */
    private fun neverAskAgainSelected(permission: String): Boolean {
        val prevShouldShowStatus = getRationaleDisplayStatus(permission)
        // The init check guarantees that the fragment is non-null whenever the activity is null.
        val currShouldShowStatus = activity?.shouldShowRequestPermissionRationale(permission) ?: fragment!!.shouldShowRequestPermissionRationale(permission)
        // After a denial the stored flag is true, so if the platform now reports no rationale, the
        // user has chosen "Never ask again". Any mismatch between the two values counts as a
        // change.
        return prevShouldShowStatus != currShouldShowStatus
    }

    /**
     * Store the fact that the rationale for this permission
     * has been displayed
     */
    private fun setShouldShowStatus(permission: String) {
        prefs.edit().putBoolean(permission, true).apply()
    }

    /**
     * If this rationale has been displayed previously
     */
    private fun getRationaleDisplayStatus(permission: String): Boolean {
        // Defaults to false for a permission that has never been denied through this class.
        return prefs.getBoolean(permission, false)
    }

    /**
     * Computed on each access rather than stored, so for a fragment it is only resolved when used.
     * requireContext throws if the fragment is not attached.
     */
    private val context: Context
        get() = activity ?: fragment!!.requireContext()

    /**
     * Lazy, so the context is not needed at construction time. All instances share one preferences
     * file, keyed by permission name.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("RequestPermissions", Context.MODE_PRIVATE)
    }

}
