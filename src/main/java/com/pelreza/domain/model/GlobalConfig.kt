/*
 * Immutable value that pairs an update message with an aboveMinVersion flag.
 */
package com.pelreza.domain.model

data class GlobalConfig(val updateMessage: String, val aboveMinVersion: Boolean)
