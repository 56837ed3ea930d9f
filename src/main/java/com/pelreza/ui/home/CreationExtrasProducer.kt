package com.pelreza.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : (() -> CreationExtras) {
    /**
     * A null producer, or one returning null, falls back to the activity's default extras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (activity).getDefaultViewModelCreationExtras()


}
