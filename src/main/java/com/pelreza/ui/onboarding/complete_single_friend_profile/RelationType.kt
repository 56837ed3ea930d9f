/*
 * Lists two relation kinds, FRIENDS and FAMILY.
 */
package com.pelreza.ui.onboarding.complete_single_friend_profile

enum class RelationType {
    FRIENDS,
    FAMILY
}
