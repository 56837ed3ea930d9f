/*
 * A Matisse filter that rejects picked videos over the allowed length and shows the video_must_be
 * text as a toast.
 */
package com.pelreza.ui.screens.edit_profile

import android.content.Context
import com.pelreza.ui.R
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

internal class VideoLengthFilter : Filter() {

    override fun constraintTypes(): Set<MimeType> {
        return setOf(MimeType.MP4)
    }

    override fun filter(context: Context, item: Item): IncapableCause? {
        // Duration is in milliseconds, so 10000 means ten seconds; exactly 10000 still passes.
        return if (item.isVideo && item.duration > 10000) {
            IncapableCause(IncapableCause.TOAST, context.getString(R.string.video_must_be))
        } else {
            null
        }
    }
}
