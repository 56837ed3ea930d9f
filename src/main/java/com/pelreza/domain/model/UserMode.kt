/*
 * Closed set of user modes, each tied to a fixed integer id, with lookup by id and checks that
 * treat Both as covering the other two.
 */
package com.pelreza.domain.model

sealed class UserMode(val id: Int) {
    object Unknown: UserMode(
        -1
    )
    object Wingman: UserMode(
        0
    )
    object Single: UserMode(
        1
    )
    object Both: UserMode(
        2
    )

    companion object {
        /**
         * Maps an id back to its mode, e.g. 2 gives Both, while any id outside -1..2 throws
         * instead of falling back to Unknown.
         */
        fun fromId(id: Int) : UserMode =
            when (id) {
                Wingman.id -> {Wingman}
                Single.id -> {Single}
                Both.id -> {Both}
                Unknown.id -> {Unknown}
                else -> {throw IllegalArgumentException("Unknown id: $id")}
            }
    }

    val isWingmanOrBoth: Boolean get() = this == Wingman || this == Both
    val isSingleOrBoth: Boolean get() = this == Single || this == Both
}
