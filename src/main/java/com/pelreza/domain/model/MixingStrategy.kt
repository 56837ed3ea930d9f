/*
 * Feed mixing strategies, each paired with a camel-case string type that differs from its constant
 * name.
 */
package com.pelreza.domain.model

enum class MixingStrategy(val type: String) {
    NO_MIXING("noMixing"),
    FIRST_LAST("firstLast"),
    FIRST_MIDDLE("firstMiddle"),
    TWO_FIRST_ONE_LAST("twoFirstOneLast"),
    TWO_FIRST_ONE_MIDDLE("twoFirstOneMiddle"),
    QUARTILES("quartiles");
}
