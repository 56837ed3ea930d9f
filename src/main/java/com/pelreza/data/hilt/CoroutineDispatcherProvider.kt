/*
 * Binds the Default, IO and Main kotlinx dispatchers in the app-wide component. Each method
 * returns the global dispatcher object, so every injection site with the same qualifier gets the
 * same instance.
 */
package com.pelreza.data.hilt

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers as injectable values, told apart by their qualifiers.
 */
@Module
@InstallIn(SingletonComponent::class)
object CoroutineDispatcherProvider {

    @Provides
    @DefaultDispatcher
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    @IoDispatcher
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @MainDispatcher
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
