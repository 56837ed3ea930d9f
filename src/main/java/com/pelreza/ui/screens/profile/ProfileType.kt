/*
 * The contexts in which a profile screen can be shown.
 */
package com.pelreza.ui.screens.profile

enum class ProfileType {
    MY_OWN,
    OTHER,
    CHAT,
    FEED
}
