/*
 * Callers must import component1 and component2 from this object for destructuring to find them.
 */
package com.pelreza.ui.utils

import androidx.activity.result.ActivityResult

/**
 * Lets an activity result be destructured: val (resultCode, data) = result.
 */
object ActivityResultUtils {
    operator fun ActivityResult.component1() = resultCode

    operator fun ActivityResult.component2() = data
}
