/*
 * A stateless singleton of type () -> Unit; invoking it does nothing.
 */
package com.pelreza.ui.compose

internal object AddPhotoButtonNoOp : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
