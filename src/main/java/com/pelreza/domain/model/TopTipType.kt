/*
 * Lists the tip kinds, each paired with a fixed string id.
 */
package com.pelreza.domain.model

enum class TopTipType(val id: String) {
    YOUR_LOCATION_ENABLE_PERMISSIONS("8vdz7DL3Oz"),
    ADD_PHOTO_FOR_SINGLE("add_photo_for_single"),
    YOUR_LOCATION_ENABLE_PERMISSIONS_FROM_SETTINGS("top_tip_1")
}
