/*
 * Converts a chosen country code string to an Int and passes it on, sending -1 when parsing yields
 * null.
 */
package com.pelreza.ui.new_onboarding

import com.pelreza.domain.model.Country

internal class CountryCodeSelectedHandler(
    private val updateCountryCode: (Int) -> Unit,
) : (String) -> Unit {
    override fun invoke(countryCode: String) {
        updateCountryCode(Country.parseCode(countryCode)?.toInt() ?: -1)
    }
}
