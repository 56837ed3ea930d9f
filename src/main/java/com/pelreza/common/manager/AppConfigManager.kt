/*
 * Contract for three read-only boolean flags supplied by an implementation.
 */
package com.pelreza.common.manager

interface AppConfigManager {
    val isAfricaApp: Boolean
    val isDebug: Boolean
    val isOriginalApp: Boolean
}
