/*
 * Holds two compile-time string constants shared by other code.
 */
package com.evvivan.wingman.constants

object Constants {
    const val PARSE_FUNCTION_BACKGROUND_LOG = "backgroundLog"

    const val OS = "android"
}
