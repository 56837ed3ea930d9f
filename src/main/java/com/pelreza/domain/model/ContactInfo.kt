/*
 * Plain holder for a contact's name, number and optional photo URI.
 */
package com.pelreza.domain.model

data class ContactInfo(
    val name: String,
    val number: String,
    val photoUri: String?,
)
