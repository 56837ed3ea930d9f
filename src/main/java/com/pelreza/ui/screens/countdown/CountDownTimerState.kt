/*
 * Holds a countdown's hours, minutes and seconds, where -1 in any field marks it unset.
 */
package com.pelreza.ui.screens.countdown

data class CountDownTimerState(
    val hours: Int = -1,
    val minutes: Int = -1,
    val seconds: Int = -1,
) {
    fun isInitialized(): Boolean = hours != -1 && minutes != -1 && seconds != -1
}
