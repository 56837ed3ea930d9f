/*
 * Qualifier annotation, kept in class files, so Hilt can tell apart bindings of the same type.
 */
package com.pelreza.data.hilt

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
