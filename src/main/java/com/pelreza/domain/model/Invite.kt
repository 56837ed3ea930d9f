/*
 * Wraps a single invite source, which is one of two parcelable singleton types.
 */
package com.pelreza.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class Invite(val from: Type) {

    sealed class Type : Parcelable {

        @Parcelize
        object Wingman : Type()

        @Parcelize
        object SingleFriend : Type()

    }
}
