/*
 * Stand-in for Matisse's SelectionSpec (not served here): the settings of the picker, set by
 * SelectionCreator and read by ui.MatisseActivity.
 */
package com.zhihu.matisse.internal.entity

import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter

internal class SelectionSpec(val mimeTypes: Set<MimeType>) {
    var thumbnailScale = 0.5f
    var maxSelectable = 1
    /**
     * 0 leaves the picker in the app's theme, while Matisse defaults to its Matisse_Zhihu style.
     */
    var themeId = 0
    val filters = mutableListOf<Filter>()
    var imageEngine: ImageEngine = GlideEngine()

    companion object {
        var current = SelectionSpec(MimeType.ofAll())
    }
}
