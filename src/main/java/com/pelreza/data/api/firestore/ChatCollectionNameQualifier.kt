/*
 * Marks the injected String that gives the Firestore collection holding chat documents.
 */
package com.pelreza.data.api.firestore

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ChatCollectionNameQualifier
