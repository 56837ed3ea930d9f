/*
 * Adds positional destructuring for list elements six through nine; lists that are too short throw
 * IndexOutOfBoundsException.
 */
package com.pelreza.ui.utils

object ListUtils {

    operator fun <T> List<T>.component6(): T = get(5)

    operator fun <T> List<T>.component7(): T = get(6)

    operator fun <T> List<T>.component8(): T = get(7)

    operator fun <T> List<T>.component9(): T = get(8)
}
