package com.pelreza.ui.home.feed

/**
 * SetupButtonsFalseLambda is a lambda used in the setupButtons function of FeedFragment. It takes
 * two float values and always returns false.
 */
internal object SetupButtonsFalseLambda : (Float, Float) -> Boolean {
    /**
     * Both arguments are ignored, so every call returns false whatever the two floats are.
     */
    override fun invoke(p1: Float, p2: Float): Boolean {
        return false
    }
}
