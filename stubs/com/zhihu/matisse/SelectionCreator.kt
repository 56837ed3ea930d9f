/*
 * Stand-in for Matisse's SelectionCreator (not served here): each call sets one setting of the
 * picker, kept in SelectionSpec.current for ui.MatisseActivity.
 */
package com.zhihu.matisse

import androidx.annotation.StyleRes
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.SelectionSpec

class SelectionCreator internal constructor(mimeTypes: Set<MimeType>) {

    /**
     * mediaTypeExclusive never reaches the spec here, while in Matisse true keeps images and
     * videos from being picked together.
     */
    private val spec = SelectionSpec(mimeTypes).also { SelectionSpec.current = it }

    fun thumbnailScale(scale: Float) = apply { spec.thumbnailScale = scale }

    fun maxSelectable(maxSelectable: Int) = apply { spec.maxSelectable = maxSelectable }

    fun theme(@StyleRes themeId: Int) = apply { spec.themeId = themeId }

    fun addFilter(filter: Filter) = apply { spec.filters += filter }

    fun imageEngine(imageEngine: ImageEngine) = apply { spec.imageEngine = imageEngine }
}
