package com.pelreza.ui.splash

import android.net.Uri
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelreza.data.repository.UserRepository
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.Screen
import com.pelreza.ui.toResult
import javax.inject.Inject

class DeepLinkHandler @Inject constructor(
    private val userRepository: UserRepository,
) {

    suspend fun parseDeepLink(link: Uri?): NavigationResult {
        val (action, parameters) = parseLink(link)

        // A null action only comes from a "wingman" link without a host; it falls through to the splash screen.
        return chooseAction(action ?: "", parameters)
    }

    fun parseLink(link: Uri?): Pair<String?, List<String>> {
        // A null or unrecognised link yields an empty action, which falls through to the splash
        // screen.
        if (link == null) return "" to emptyList()
        return if (link.scheme == "wingman") {
            link.host to link.pathSegments
        } else if (link.host == "pelreza.com") {
            // A bare domain link yields an empty action, which falls through to the splash screen.
            (link.pathSegments.firstOrNull() ?: "") to link.pathSegments.drop(1)
        } else {
            "" to emptyList()
        }
    }

    private suspend fun chooseAction(
        action: String,
        parameters: List<String>,
    ): NavigationResult {
        // Each branch needs its first parameter; a path with none falls back to the splash screen.
        if (parameters.isEmpty()) return Screen.SPLASH.toResult()
        return when (action) {
            "profile" -> handleProfile(parameters.first(), parameters.getOrNull(1))
            "chat" -> handleChat(parameters.first())
            "notification" -> handleNotification(parameters.first())
            "invitation" -> Screen.SPLASH.toResult()
            else -> Screen.SPLASH.toResult()
        }
    }

    private suspend fun handleProfile(
        userId: String,
        friendId: String?,
    ): NavigationResult {
        Firebase.analytics.logEvent(
            "tappedProfileNotification",
            bundleOf("role" to if (friendId == null) "single" else "wingman"),
        )

        val user = userRepository.getUserById(userId) ?: return Screen.SPLASH.toResult()

        // No friendId means the user opened their own profile as a single.
        if (friendId == null) {
            // Go to profile feed
            return NavigationResult.OpenFeedProfile(user, null)
        }

        val myFriends = userRepository.getTeam().activeFriends
        // Prefers the cached active friend, then fetches by id; friend may still be null.
        val friend = myFriends.firstOrNull { it.id == friendId } ?: userRepository.getUserById(friendId)

        return NavigationResult.OpenFeedProfile(user, friend)
    }

    private fun handleNotification(notificationId: String): NavigationResult {
        return Screen.SPLASH.toResult()
    }

    private fun handleChat(chatId: String): NavigationResult {
        return NavigationResult.OpenChat(Screen.CHAT_LIST, chatId)
    }
}
