package com.pelreza.ui.home

import com.pelreza.domain.model.User

/**
 * Sealed so a when over results must handle every case.
 */
sealed class HomeResult {
    data class OpenProfile(val profile: User) : HomeResult()
}
