/*
 * Stand-in for Matisse's Filter (not served here): the picker asks it about each picked item of its
 * constraint types; a cause refuses the item.
 */
package com.zhihu.matisse.filter

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

abstract class Filter {
    abstract fun constraintTypes(): Set<MimeType>

    abstract fun filter(context: Context, item: Item): IncapableCause?
}
