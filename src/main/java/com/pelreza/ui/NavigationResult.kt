package com.pelreza.ui

import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.User
import io.reactivex.rxjava3.core.Single

/**
 * Describes a screen transition plus any data the destination screen needs.
 */
sealed class NavigationResult(val screen: Screen) {

    /**
     * Used when no extra data are needed to be passed along with the screen transition.
     */
    class Generic(screen: Screen) : NavigationResult(screen)

    /**
     * Is used when we need to pass a message to be shown on the next screen after transition
     */
    class MinVersion(val message: String) : NavigationResult(Screen.MIN_VERSION)

    /**
     * Carries the chat identifier the destination screen should open.
     */
    class OpenChat(screen: Screen, val chatId: String) : NavigationResult(screen)

    class OpenFeedProfile(val profile: User, val friendFor: User?) :
        NavigationResult(Screen.FEED_PROFILE)

    class ReceiveInvite(screen: Screen, val receivedInviteInfo: ReceivedInviteInfo) :
        NavigationResult(screen)
}

/**
 * Wraps a screen without extra data as an already completed Single.
 */
fun Screen.toResultSingle(): Single<NavigationResult> =
    Single.just(NavigationResult.Generic(this))

fun Screen.toResult(): NavigationResult = NavigationResult.Generic(this)
