/*
 * Acts as the entry point for Parse-backed data calls: it loads the country list itself and hands
 * out the six injected helper objects, one per area, unchanged.
 */
package com.pelreza.data.api.parse

import com.parse.ParseObject
import com.parse.ParseQuery
import com.pelreza.data.api.parse.ParseCoroutines.suspendFind
import com.pelreza.domain.model.Country
import javax.inject.Inject

class ParseApi @Inject constructor(
    private val parseApiMatches: ParseApiMatches,
    private val parseApiChat: ParseApiChat,
    private val parseApiUser: ParseApiUser,
    private val parseApiSignUp: ParseApiSignUp,
    private val parseApiRelations: ParseApiRelations,
    private val parseApiNotifications: ParseApiNotifications
) {
    /**
     * Fetches every CountryCode row sorted ascending by its Order column and converts each with
     * toCountry, keeping that order; no rows gives an empty list.
     */
    suspend fun getCountries(): List<Country> {
        val query = ParseQuery
            .getQuery<ParseObject>("CountryCode")
            .orderByAscending("Order")

        val items = query.suspendFind()
        return items.map {
            it.toCountry()
        }
    }

    fun onChat() = parseApiChat
    fun onUser() = parseApiUser
    fun onSignUp() = parseApiSignUp
    fun onRelations() = parseApiRelations
    fun onMatches() = parseApiMatches
    fun onNotifications() = parseApiNotifications
}
