/*
 * Country record that prints as its flag emoji followed by +code. parseCode turns that text back
 * into the bare code.
 */
package com.pelreza.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Country(
    val name: String,
    val code: String,
    val letter: String,
) : Parcelable {

    // Maps each letter to its regional indicator symbol ('A' + 127397 = U+1F1E6)
    private val flag: String
        get() {
            // Uppercasing is needed because the offset only lands in the indicator range for
            // 'A'-'Z'. For example, "us" becomes U+1F1FA U+1F1F8.
            return letter.uppercase()
                .flatMap { Character.toChars(it.code + 127397).toList() }
                .joinToString("")
        }

    override fun toString(): String {
        return "$flag +$code"
    }

    companion object {
        /**
         * Returns the trimmed text after the last "+", so "flag +44" gives "44". Text without any
         * "+" gives null.
         */
        fun parseCode(text: String): String? {
            return if (text.contains("+")) {
                text.split("+").lastOrNull()?.trim()
            } else null
        }
    }
}
