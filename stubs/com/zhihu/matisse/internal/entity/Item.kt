/*
 * Stand-in for Matisse's Item (not served here): one image or video of the device's MediaStore.
 */
package com.zhihu.matisse.internal.entity

import android.net.Uri

class Item internal constructor(val uri: Uri, internal val path: String, val mimeType: String, val duration: Long) {
    val isVideo get() = mimeType.startsWith("video/")
}
