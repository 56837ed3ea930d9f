/*
 * Base activity that keeps a network-unavailable dialog in step with connectivity and reapplies
 * fullscreen mode on every resume. onCreate connects the view model's network state stream to
 * updateUI, which shows or dismisses one dialog that is built once. setContentView(View) records
 * the root view, and onResume passes that view to ViewUtils.makeFullscreen. Subclasses may call
 * initializeNotificationPermissionIfNeeded to ask for notification permission and show a denial
 * hint only once.
 */
package com.pelreza.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import com.pelreza.data.SharedPreferencesEditor
import com.pelreza.data.connectivity.NetworkState
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.generic.connectivity.NetworkStateViewModel
import com.pelreza.ui.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class FullscreenActivity : Hilt_FullscreenActivity() {
    private val viewModel: NetworkStateViewModel by viewModels()

    private fun initializeNetworkObserver(context: Context) {
        // The dialog is built once and reused, so repeated disconnect events show the same
        // instance instead of stacking new dialogs.
        val dialog =
            DialogFactory.createNetworkUnavailableDialog(context) {}
                .create()

        // With asLiveData and observe(this), states arrive only while the activity is at least
        // started, and observation ends when the activity is destroyed.
        viewModel.networkState.asLiveData().observe(this) { result -> updateUI(result, dialog) }
    }

    fun initializeNotificationPermissionIfNeeded() {
        val sharedPreferencesEditor =
            SharedPreferencesEditor(this, CONST_NOTIFICATION_BANNER)
        // The value is kept as a string, and the default "false" means the denial hint has not
        // been shown yet. After the first denial it becomes "true".
        val hasMessageNeverShown =
            sharedPreferencesEditor.getPreferences.getString(
                CONST_NOTIFICATION_BANNER,
                false.toString()
            )

        // Runtime notification permission exists only from API 33 (TIRAMISU). Older versions, and
        // an already granted permission, return here without prompting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        } else {
            return
        }
        // registerForActivityResult must run before the activity reaches STARTED, or it throws.
        // This method therefore has to be called early, for example from onCreate.
        val requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                if (!isGranted) {
                    // Create a marker that the message has been shown to the user.
                    // Do not display it anymore again.
                    if (hasMessageNeverShown == false.toString()) {
                        // The flag was read before the prompt, so the toast appears only if the
                        // stored value was still "false" at the time of this call.
                        Toast.makeText(
                            this,
                            getString(R.string.permission_denied_text_notification),
                            Toast.LENGTH_LONG
                        ).show()
                        // Storing "true" keeps later denials silent in future launches, because
                        // the flag persists.
                        sharedPreferencesEditor[CONST_NOTIFICATION_BANNER] = true.toString()
                    }
                }
            }
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per activity creation, so a recreated activity builds a new dialog and a
        // new observer.
        initializeNetworkObserver(this)
    }

    /**
     * Any state other than NetworkStateDisconnected counts as connected and hides the dialog if it
     * is showing.
     */
    private fun updateUI(state: NetworkState, dialog: AlertDialog) {
        if (state is NetworkState.NetworkStateDisconnected) {
            dialog.show()
        } else {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Only the setContentView(View) override sets this. Content set any other way leaves it null,
     * and onResume then skips fullscreen.
     */
    protected var view: View? = null

    @CallSuper
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so fullscreen mode is reapplied each time the activity
        // returns to the foreground.
        view?.let { ViewUtils.makeFullscreen(it, this) }
    }

    @CallSuper
    override fun setContentView(view: View) {
        this.view = view
        super.setContentView(view)
    }

    companion object {
        const val CONST_NOTIFICATION_BANNER = "notification_permissions_dialog"
    }
}
