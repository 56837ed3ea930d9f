/*
 * Holds process-wide UI configuration and feature flags. init must run before initFeatureFlags,
 * because the flags read config.isDebug and reading an unset lateinit property throws.
 */
package com.pelreza.ui

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.pelreza.common.FeatureFlags

object UiModule {

    lateinit var config: Config
    lateinit var featureFlags: FeatureFlags

    data class Config(
        val isDebug: Boolean,
        val versionCode: Int,
    )

    fun init(config: Config) {
        this.config = config
    }

    fun initFeatureFlags() {
        // When isDebug is true, the _beta keys are read, for example chatToWingmanAndroid_beta.
        // Otherwise the _prod keys are read, for example chatToWingmanAndroid_prod.
        val flagSuffix = if (config.isDebug) "_beta" else "_prod"
        featureFlags = FeatureFlags(
            chatToWingman = Firebase.remoteConfig.getBoolean("chatToWingmanAndroid$flagSuffix"),
            chatToSingle = Firebase.remoteConfig.getBoolean("chatToSingleAndroid$flagSuffix"),
        )
    }
}
