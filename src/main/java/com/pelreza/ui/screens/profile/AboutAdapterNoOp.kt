/*
 * Accepts an id and a checked flag and does nothing with either.
 */
package com.pelreza.ui.screens.profile

internal object AboutAdapterNoOp : (String, Boolean) -> Unit {
    override fun invoke(id: String, checked: Boolean): Unit = Unit
}
