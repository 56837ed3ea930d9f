/*
 * Wraps a nullable value; value() throws NullPointerException when empty, so check isPresent
 * first.
 */
package com.pelreza.common

class Optional<T>(val value: T?) {

    val isPresent: Boolean
        get() = value != null

    fun value(): T = value!!

    companion object {
        fun <T> create(t: T) = Optional(t)
        fun <T> empty() = Optional<T>(null)
    }
}
