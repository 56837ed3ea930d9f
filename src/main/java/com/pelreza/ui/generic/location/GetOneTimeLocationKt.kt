/*
 * Rounds a Double by US-locale formatting, then parsing back.
 */
@file:JvmName("GetOneTimeLocationKt")

package com.pelreza.ui.generic.location

import java.util.Locale

fun Double.round(decimals: Int = 2): Double = "%.${decimals}f".format(Locale.US, this).toDouble()
