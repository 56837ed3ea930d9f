/*
 * Sends an activity-hosted screen to one of three places: the Matisse media picker, the current
 * user's profile in HomeActivity, or the system app-details settings page. The picker result comes
 * back through matisseImageHandler. The host must assign it before openAddPhoto runs, or reading
 * the lateinit property throws.
 */
package com.pelreza.ui.screens.edit_profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import com.pelreza.domain.model.User
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.home.HomeActivity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.ui.MatisseActivity

class AddPhotoNavigator(private val activity: FullscreenActivity) {
    internal lateinit var matisseImageHandler: ActivityResultLauncher<Intent>

    fun openAddPhoto(isDarkTheme: Boolean) {
        // The builder chain only configures the picker: one selection, images and video, a theme
        // chosen by isDarkTheme, and VideoLengthFilter. Launching MatisseActivity by hand then
        // sends its result to the registered launcher.
        Matisse.from(activity)
            .choose(MimeType.ofAll(), false)
            .thumbnailScale(0.85f)
            .maxSelectable(1)
            .theme(if (isDarkTheme) R.style.Wingman_Matisse_Dark else R.style.Wingman_Matisse_Light)
            .addFilter(VideoLengthFilter())
            .imageEngine(GlideEngine())

        matisseImageHandler.launch(Intent(activity, MatisseActivity::class.java))
    }

    fun goToProfile(context: Context, currentUser: User) {
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing HomeActivity forward instead of
        // stacking a new copy on the task.
        context.startActivity(
                HomeActivity.openProfileIntent(context, currentUser, true)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
    }

    fun goToSettings(context: Context) {
        val packageName = context.packageName
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" scheme with this app's package name makes
        // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own details page.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }
}
