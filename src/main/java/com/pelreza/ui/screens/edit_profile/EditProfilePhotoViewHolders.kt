/*
 * Shared selection tint: black at alpha 64 of 255, about 25% opaque.
 */
package com.pelreza.ui.screens.edit_profile

import android.graphics.Color

val transparentBlack = Color.argb(64, 0, 0, 0)
