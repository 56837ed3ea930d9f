/*
 * The only user intent is LoadPhotos, which asks for a load or reload.
 */
package com.pelreza.ui.screens.edit_profile.facebook_photos

sealed class FacebookPhotosIntent {
    object LoadPhotos : FacebookPhotosIntent()
}
