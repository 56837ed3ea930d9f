/*
 * Declares one query that reports whether a notification may be displayed.
 */
package com.pelreza.ui

interface ApplicationActions {
    fun canDisplayNotification(): Boolean
}
