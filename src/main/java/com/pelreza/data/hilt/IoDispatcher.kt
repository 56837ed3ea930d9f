/*
 * Qualifier annotation of the same kind, marking a separate binding for injection.
 */
package com.pelreza.data.hilt

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
