/*
 * Callback that hands updatePhotos a new list of profileMedia with every item equal to photo
 * removed.
 */
package com.pelreza.ui.compose

import com.pelreza.domain.model.LocalProfileMedia

private class RemovePhotoAction(
    private val updatePhotos: (List<LocalProfileMedia>) -> Unit,
    private val profileMedia: List<LocalProfileMedia>,
    private val photo: LocalProfileMedia
) : () -> Unit {
    override fun invoke() {
        updatePhotos(profileMedia.filterNot { it == photo })
    }
}
