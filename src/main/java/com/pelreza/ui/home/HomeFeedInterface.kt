/*
 * Contract for a swipeable profile card in the home feed: decisions on the shown profile, card
 * reset or hide, and a bitmap snapshot.
 */
package com.pelreza.ui.home

import android.graphics.Bitmap

interface HomeFeedInterface {
    fun acceptProfile(notYetApproved: Boolean = false, acceptedFromActivity: Boolean = false, removeCard: Boolean = true)
    fun rejectProfile()
    fun skipProfile()
    fun resetSwipe(animate: Boolean = false)
    fun hideCard()
    fun getProfileCard(): Bitmap
}
