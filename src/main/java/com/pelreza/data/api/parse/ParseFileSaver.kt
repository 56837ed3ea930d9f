/*
 * Uploads a local file as a ParseFile, stores it on the current user under the given field, and
 * optionally records it as a UserPhotos entry. The steps run in order, because the file must be
 * saved before the user or the photo object can refer to it.
 */
package com.pelreza.data.api.parse

import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseUser
import timber.log.Timber
import java.io.File

private class ParseFileSaver(
    private val file: File,
    private val fieldName: String,
    private val saveInUserPhotos: Boolean,
    private val singleUser: ParseObject?,
    private val index: Int
) {

    suspend operator fun invoke() {
        Timber.d("#saveParseFile: ${file.name}")
        val user = ParseUser.getCurrentUser()
        val parseFile = ParseFile(file)

        ParseCoroutines.suspendRun(parseFile.saveInBackground())
        user.put(fieldName, parseFile)
        ParseCoroutines.suspendRun(user.saveInBackground())

        if (saveInUserPhotos) {
            ParseObject(ParseConstants.PARSE_CLASS_USER_PHOTOS).apply {
                put("photo", parseFile)
                // When singleUser is null, the photo is linked to the current user; otherwise it
                // is linked to the given object.
                put("user", singleUser ?: user)
                put("index", index)
            }.also {
                ParseCoroutines.suspendRun(it.saveInBackground())
            }
        }
    }
}

internal suspend fun saveParseFileContents(file: File, fieldName: String, saveInUserPhotos: Boolean, singleUser: ParseObject?, index: Int) =
    ParseFileSaver(file, fieldName, saveInUserPhotos, singleUser, index)()
