package com.pelreza.data.api.parse

import android.net.Uri
import java.io.InputStream

private class DownloadedProfileImageSaver(
    private val inputStream: InputStream,
    private val extension: String,
    private val user: ParseApiUser,
    private val fieldName: String
) {

    suspend operator fun invoke() {

        val tempFile = user.saveSingleTempFile(fieldName, extension, inputStream)

        val savedUri = Uri.fromFile(tempFile).toString()
        user.saveProfileImage(savedUri)
    }
}

/**
 * Stores a downloaded image as a temp file, then saves it as the profile image from that file.
 */
internal suspend fun ParseApiUser.saveUserProfileImageData(fieldName: String, extension: String, inputStream: InputStream) =
    DownloadedProfileImageSaver(inputStream, extension, this, fieldName)()
