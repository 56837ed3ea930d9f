/*
 * A plain holder of a relation's invite details plus the single's gender and interest.
 */
package com.pelreza.domain.model

data class SingleInviteInfo(
    val relationType: String,
    val knownTime: Int,
    val wingmanSays: String,
    val howMet: String,
    val interestedIn: Interest,
    val gender: Gender
)
