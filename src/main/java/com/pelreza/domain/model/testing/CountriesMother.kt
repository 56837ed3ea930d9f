/*
 * Supplies Country fixtures for tests; each call builds fresh instances, and create returns three
 * of them in the order UK, US, Emirates.
 */
package com.pelreza.domain.model.testing

import com.pelreza.domain.model.Country

object CountriesMother {

    fun create(): List<Country> {
        return listOf(
            createUK(),
            createUS(),
            createEmirates()
        )
    }

    fun createUK(): Country {
        return Country("United Kingdom", "44", "GB")
    }

    fun createUS(): Country {
        return Country("United States", "1", "US")
    }

    fun createEmirates(): Country {
        return Country("United Arab Emirates", "971", "AE")
    }

}
