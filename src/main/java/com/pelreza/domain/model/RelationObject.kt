/*
 * A flattened, Java-serializable relation record that keeps names, phone and photo as nullable
 * strings.
 */
package com.pelreza.domain.model

import java.io.Serializable

data class RelationObject(
    val id: String,
    val knownTime: Int,
    val relationType: String,
    val wingmanSays: String,
    val wingmanInvite: Boolean,
    val phoneNumber: String?,
    val wingmanName: String?,
    val singleName: String?,
    val photo: String?,
) : Serializable
