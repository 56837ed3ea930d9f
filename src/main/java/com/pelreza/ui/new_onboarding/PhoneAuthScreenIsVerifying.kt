/*
 * Holds a lazily created, file-private Compose state flag for verification that starts false.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val isVerifying: MutableState<Boolean> by lazy {
    mutableStateOf(false)
}
