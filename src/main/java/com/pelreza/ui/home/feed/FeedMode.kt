/*
 * The feed modes form a closed set of parcelable states, each carrying the current user plus
 * mode-specific data. The mode can therefore travel in bundles or intents, and code that switches
 * over it can be exhaustive.
 */
package com.pelreza.ui.home.feed

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelreza.domain.model.SingleUser
import com.pelreza.domain.model.User
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class FeedMode : Parcelable {
    @Parcelize
    data class WingmanAlone(val user: User) : FeedMode()

    @Parcelize
    data class Wingman(val user: User, val otherUser: SingleUser, val isPending: Boolean) : FeedMode()

    @Parcelize
    data class Dummy(val user: User, @StringRes val text: Int, @DrawableRes val resource: Int?) : FeedMode()

    @Parcelize
    data class LookingForMe(val user: User, val wingmen: List<User>, val pendingWingmen: List<User> = emptyList()) :
        FeedMode()

    /**
     * Every branch returns the user field, so me is the current user in any mode; a new subclass
     * must be added here before this compiles.
     */
    val me: User
        get() = when (this) {
            is WingmanAlone -> user
            is Dummy -> user
            is LookingForMe -> user
            is Wingman -> user
        }
}
