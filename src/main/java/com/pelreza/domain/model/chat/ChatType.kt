/*
 * Each constant carries its stored string in camel case; for example, WINGMAN_TO_SINGLE gives
 * "wingmanToSingle".
 */
package com.pelreza.domain.model.chat

/**
 * toString gives the type as the chat documents store it (the metadata sent to the backend and
 * the filters in ChatWatcher); the parcel carries the enum name.
 */
enum class ChatType(private val value: String) {
    MATCH("match"),
    FRIEND("friend"),
    WINGMAN_TO_SINGLE("wingmanToSingle"),
    WINGMAN_TO_WINGMAN("wingmanToWingman"),
    ;

    /**
     * name still returns the constant's name; only toString is overridden.
     */
    override fun toString() = value
}
