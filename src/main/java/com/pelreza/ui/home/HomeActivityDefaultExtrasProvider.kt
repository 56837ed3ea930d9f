/*
 * Yields ViewModel creation extras: the given producer's result when one is passed, else the
 * activity's default creation extras.
 */
package com.pelreza.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class HomeActivityDefaultExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
