/*
 * A load either finds Facebook not connected or returns the photo strings.
 */
package com.pelreza.ui.screens.edit_profile.facebook_photos

sealed class FacebookPhotosResult {
    object NotConnected : FacebookPhotosResult()
    data class Photos(val photos: List<String>) : FacebookPhotosResult()
}
