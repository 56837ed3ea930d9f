/*
 * Converts between `Gender` values and their localized labels. The reverse lookup compares against
 * the same string resources, so a label produced by `map(context, gender)` maps back to the same
 * value under the same locale.
 */
package com.pelreza.ui.components.common

import android.content.Context
import com.pelreza.domain.model.Gender
import com.pelreza.ui.R

object GenderMapper {
    /**
     * Only MALE, FEMALE and OTHER have labels. Any other value, such as UNKNOWN, throws.
     */
    fun map(context: Context, gender: Gender): String = when (gender) {
        Gender.MALE -> context.getString(R.string.gender_male)
        Gender.FEMALE -> context.getString(R.string.gender_female)
        Gender.OTHER -> context.getString(R.string.gender_other)
        else -> throw IllegalArgumentException("Unknown gender")
    }

    /**
     * Text that matches no label yields UNKNOWN instead of throwing.
     */
    fun map(context: Context, genderText: String): Gender = when (genderText) {
        context.getString(R.string.gender_male) -> Gender.MALE
        context.getString(R.string.gender_female) -> Gender.FEMALE
        context.getString(R.string.gender_other) -> Gender.OTHER
        else -> Gender.UNKNOWN
    }
}
