/*
 * Invite data: phone number, country code, contact name and first-time flag.
 */
package com.pelreza.domain.model

data class InviteInfo(
    val phoneNumber: String,
    val countryCode: Int,
    val contactName: String,
    val firstTime: Boolean
)
