/*
 * Forwards each call to the wrapped producer, so the owner is resolved at call time.
 */
package com.pelreza.ui.screens.profile

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
