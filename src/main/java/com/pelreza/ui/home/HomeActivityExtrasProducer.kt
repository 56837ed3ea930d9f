/*
 * Returns the optional producer's extras when present; with a null producer it falls back to the
 * activity's default ViewModel extras.
 */
package com.pelreza.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class HomeActivityExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
