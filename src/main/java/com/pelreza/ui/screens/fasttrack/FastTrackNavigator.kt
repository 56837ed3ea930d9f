/*
 * Opens the Matisse picker for a single photo or video, themed light or dark and limited by
 * VideoLengthFilter. The result comes back through a launcher that the caller provides.
 */
package com.pelreza.ui.screens.fasttrack

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.pelreza.ui.R
import com.pelreza.ui.screens.edit_profile.VideoLengthFilter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.ui.MatisseActivity

class FastTrackNavigator(private val activity: Activity) {
    /**
     * Must be assigned before openAddPhoto runs, or the lateinit access throws.
     */
    internal lateinit var matisseImageHandler: ActivityResultLauncher<Intent>

    fun openAddPhoto(isDarkTheme: Boolean) {
        Matisse.from(activity)
            .choose(MimeType.ofAll(), false)
            .thumbnailScale(0.85f)
            .maxSelectable(1)
            .theme(
                if (isDarkTheme) R.style.Wingman_Matisse_Dark
                else R.style.Wingman_Matisse_Light
            )
            .addFilter(VideoLengthFilter())
            .imageEngine(GlideEngine())
        // The builder chain above only configures the picker; this launch starts it.
        matisseImageHandler.launch(Intent(activity.applicationContext, MatisseActivity::class.java))
    }
}
