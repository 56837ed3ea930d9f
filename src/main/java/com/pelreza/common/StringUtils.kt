/*
 * Joins values with ", " and skips nulls and blank strings; ("a", null, " ", 3) gives "a, 3".
 */
package com.pelreza.common

object StringUtils {
    fun commaSeparatedString(vararg objects: Any?): String {
        return objects.mapNotNull { it?.toString() }
            .filter { it.isNotBlank() }
            .joinToString(", ")
    }
}
