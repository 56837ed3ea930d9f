/*
 * Opens the Matisse media picker from EditProfileFragment, allowing one image or video, with a
 * theme chosen by isDarkTheme and VideoLengthFilter applied. The fragment must assign
 * matisseImageHandler before openAddPhoto, which launches MatisseActivity through it.
 */
package com.pelreza.ui.screens.edit_profile

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.pelreza.ui.R
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.ui.MatisseActivity

class EditProfileNavigator(private val fragment: EditProfileFragment) {
    internal lateinit var matisseImageHandler: ActivityResultLauncher<Intent>

    fun openAddPhoto(isDarkTheme: Boolean) {
        Matisse.from(fragment)
            .choose(MimeType.ofAll(), false)
            .thumbnailScale(0.85f)
            .maxSelectable(1)
            .theme(if (isDarkTheme) R.style.Wingman_Matisse_Dark else R.style.Wingman_Matisse_Light)
            .addFilter(VideoLengthFilter())
            .imageEngine(GlideEngine())

        // The fragment must be attached, because the Intent takes its package from
        // fragment.context.
        matisseImageHandler.launch(Intent(fragment.context, MatisseActivity::class.java))
    }
}
