/*
 * Holds one app-wide Config that init stores; reading config before init has been called throws.
 */
package com.pelreza.common

import android.content.Context

object CommonModule {
    data class Config(
        val isDebug: Boolean,
        val context: Context
    )

    fun init(config: Config) {
        this.config = config
    }

    lateinit var config: Config
}
