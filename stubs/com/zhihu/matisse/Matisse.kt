/*
 * Stand-in for Matisse (not served here), a media picker: from(...).choose(...) starts a
 * SelectionCreator that keeps the picker's settings for ui.MatisseActivity, which returns the
 * picked items in its result Intent, read by obtainResult and obtainPathResult.
 */
package com.zhihu.matisse

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** The activity or fragment would receive the result of forResult, which the app does not call. */
class Matisse private constructor() {

    /** The app passes mediaTypeExclusive = false only: images and videos may be picked together. */
    fun choose(mimeTypes: Set<MimeType>, mediaTypeExclusive: Boolean) = SelectionCreator(mimeTypes)

    companion object {
        const val EXTRA_RESULT_SELECTION = "extra_result_selection"
        const val EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path"

        @JvmStatic
        fun from(activity: Activity) = Matisse()

        @JvmStatic
        fun from(fragment: Fragment) = Matisse()

        // Null data gives an empty list here, where Matisse reads data directly and throws on
        // null.
        @JvmStatic
        fun obtainResult(data: Intent?): List<Uri> = data?.getParcelableArrayListExtra<Uri>(EXTRA_RESULT_SELECTION).orEmpty()

        @JvmStatic
        fun obtainPathResult(data: Intent?): List<String> = data?.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH).orEmpty()
    }
}
