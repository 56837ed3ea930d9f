/*
 * Closed set of four feed outcomes, of which only PreloadPhotos carries data: a list of photos.
 */
package com.pelreza.ui.home.feed

import com.pelreza.domain.model.UserPhoto

sealed class FeedResult {
    object SingleLiked: FeedResult()
    data class PreloadPhotos(val photos: List<UserPhoto>): FeedResult()
    object WingmanSwipesRight: FeedResult()
    object NextUser: FeedResult()
}
