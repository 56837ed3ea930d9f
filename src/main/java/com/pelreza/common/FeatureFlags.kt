/*
 * Carries the two on/off flags, chatToWingman and chatToSingle, as one value.
 */
package com.pelreza.common

data class FeatureFlags(
        val chatToWingman: Boolean,
        val chatToSingle: Boolean
)
