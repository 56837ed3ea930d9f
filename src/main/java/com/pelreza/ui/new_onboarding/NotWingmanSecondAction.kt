/*
 * A no-argument action with an empty body, so invoking it has no effect.
 */
package com.pelreza.ui.new_onboarding

internal object NotWingmanSecondAction : () -> Unit {
    override fun invoke() {
        
    }
}
