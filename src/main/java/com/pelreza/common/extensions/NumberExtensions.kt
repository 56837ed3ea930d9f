/*
 * Extension treating a null Int as zero, so null.orZero() is 0.
 */
package com.pelreza.common.extensions

fun Int?.orZero(): Int {
    return this ?: 0
}
