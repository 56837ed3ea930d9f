/*
 * Opens the Matisse picker for one item of any MIME type, with a dark or light style,
 * VideoLengthFilter and Glide thumbnails, by applying those settings and then starting
 * MatisseActivity through matisseImageHandler.
 */
package com.pelreza.ui.notifications

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.pelreza.ui.R
import com.pelreza.ui.screens.edit_profile.VideoLengthFilter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.ui.MatisseActivity

class EditPhotosNavigator(private val activity: EditPhotosActivity) {

    /**
     * Must be assigned before openAddPhoto runs, or the launch throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var matisseImageHandler: ActivityResultLauncher<Intent>

    fun openAddPhoto(isDarkTheme: Boolean) {
        Matisse.from(activity)
            .choose(MimeType.ofAll(), false)
            .thumbnailScale(0.85f)
            .maxSelectable(1)
            .theme(if (isDarkTheme) R.style.Wingman_Matisse_Dark else R.style.Wingman_Matisse_Light)
            .addFilter(VideoLengthFilter())
            .imageEngine(GlideEngine())
        matisseImageHandler.launch(Intent(activity.applicationContext, MatisseActivity::class.java))
    }
}
