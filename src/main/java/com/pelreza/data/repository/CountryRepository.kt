/*
 * Supplies the country list from ParseApi and keeps the first successful result in memory. When
 * the fetch fails, it returns a fixed four-entry list instead.
 */
package com.pelreza.data.repository

import com.pelreza.data.api.parse.ParseApi
import com.pelreza.domain.model.Country
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

@Singleton
class CountryRepository @Inject constructor(private val parseApi: ParseApi) {
    /**
     * Held for the singleton's lifetime, so the first fetched result is reused until restart; the
     * fallback is not kept.
     */
    private var cachedCountries: List<Country>? = null

    suspend fun getCountries(): List<Country> {
        if (cachedCountries != null)
            return cachedCountries!!
        val countries = try {
            parseApi.getCountries()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            // Returning here skips the cache assignment, so the next call asks the server again.
            return countryCodes
        }
        cachedCountries = countries
        return countries
    }

    companion object {
        val countryCodes = listOf(
            Country("United States", "1", "US"),
            Country("United Kingdom", "44", "GB"),
            Country("United Arab Emirates", "971", "AE"),
            Country("Poland", "48", "PL")
        )
    }
}
