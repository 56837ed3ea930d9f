/*
 * Builds a map of feed parameters keyed by FeedConfiguration property names, with values taken
 * from a newly constructed FeedConfiguration.
 */
package com.pelreza.domain.model

class NewFeedParametersBuilder {
    companion object {
        /**
         * This is a getter, so each read builds a new FeedConfiguration and a new map. The keys
         * come from property references, so renaming a property also changes its key.
         */
        val newFeedParameters
        get() : Map<String, Any> {
            val feedConfiguration = FeedConfiguration()
            return mapOf(
                FeedConfiguration::age.name to feedConfiguration.age,
                FeedConfiguration::distance.name to feedConfiguration.distance,
                FeedConfiguration::lastActive.name to feedConfiguration.lastActive,
                FeedConfiguration::starred.name to feedConfiguration.starred,
                FeedConfiguration::boosted.name to feedConfiguration.boosted,
                FeedConfiguration::wingmanSays.name to feedConfiguration.wingmanSays,
                FeedConfiguration::mixingStrategy.name to feedConfiguration.mixingStrategy
            )
        }
    }
}
