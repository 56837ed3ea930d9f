/*
 * Holds list helpers: a cast-and-filter to a typed list that gives an empty list for non-lists,
 * and an in-place move done by adjacent swaps.
 */
package com.pelreza.common

inline fun <reified T> Any?.asTypedList(): List<T> {
    return (this as? List<*>).orEmpty().filterIsInstance<T>()
}

/**
 * Bubbles the element from fromIdx to toIdx; for example, move(0,2) on [a,b,c,d] gives [b,c,a,d].
 */
fun <T> MutableList<T>.move(fromIdx: Int, toIdx: Int): MutableList<T> {
    if (toIdx > fromIdx) {
        for (idx in fromIdx until toIdx) {
            val tmp = this[idx + 1]
            this[idx + 1] = this[idx]
            this[idx] = tmp
        }
    } else {
        for (idx in fromIdx downTo toIdx + 1) {
            val tmp = this[idx - 1]
            this[idx - 1] = this[idx]
            this[idx] = tmp
        }
    }
    return this
}
