/*
 * Holds integer feed settings and a mixing strategy name, with defaults used whenever a caller
 * omits an argument.
 */
package com.pelreza.domain.model

data class FeedConfiguration(
    val age: Int = 2,
    val distance: Int = 10,
    val lastActive: Int = 100,
    val starred: Int = 5,
    val boosted: Int = 10,
    val wingmanSays: Int = 7,
    val mixingStrategy: String = MixingStrategy.TWO_FIRST_ONE_MIDDLE.type
)
