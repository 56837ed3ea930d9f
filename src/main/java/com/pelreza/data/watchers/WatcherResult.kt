/*
 * Three states: still initialising, success holding a value, or error holding its throwable.
 */
package com.pelreza.data.watchers

sealed class WatcherResult<out T> {
    object Initialising : WatcherResult<Nothing>()
    data class Success<out T>(val value: T) : WatcherResult<T>()
    data class Error(val throwable: Throwable) : WatcherResult<Nothing>()
}
