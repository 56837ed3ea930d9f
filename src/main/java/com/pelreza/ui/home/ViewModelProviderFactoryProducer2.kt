package com.pelreza.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelProviderFactoryProducer2(
    private val activity: ComponentActivity
) : (() -> ViewModelProvider.Factory) {
    /**
     * Read on each call, so the activity must already be attached when invoked.
     */
    override fun invoke(): ViewModelProvider.Factory = (activity).defaultViewModelProviderFactory
}
