/*
 * Builds the two TopTip values shown to users, filling each one from the context's string and
 * color resources.
 */
package com.pelreza.data.factory

import android.content.Context
import androidx.core.content.ContextCompat
import com.pelreza.data.R
import com.pelreza.domain.model.TopTip
import com.pelreza.domain.model.TopTipType

object TopTipFactory {
    /**
     * Every field is resolved when this is called, so each call builds a fresh TopTip from the
     * context's current resources.
     */
    fun createLocationTopTip(context: Context) = TopTip(
        type = TopTipType.YOUR_LOCATION_ENABLE_PERMISSIONS,
        title = context.getString(R.string.top_tip_location_title),
        description = context.getString(R.string.top_tip_location_description),
        button = context.getString(R.string.top_tip_location_main_button),
        secondaryButton = context.getString(R.string.top_tip_location_secondary_button),
        color = ContextCompat.getColor(context, R.color.top_tip_location_color)
    )

    /**
     * Has the same shape as the location tip. Only the type, the resource IDs and the color
     * differ.
     */
    fun createAddPhotoForSingleTopTip(context: Context) = TopTip(
        type = TopTipType.ADD_PHOTO_FOR_SINGLE,
        title = context.getString(R.string.did_you_know),
        description = context.getString(R.string.add_photo_for_single_text),
        button = context.getString(R.string.add_a_photo),
        secondaryButton = context.getString(R.string.not_now),
        color = ContextCompat.getColor(context, R.color.top_tip_add_photo_for_single_color)
    )
}
