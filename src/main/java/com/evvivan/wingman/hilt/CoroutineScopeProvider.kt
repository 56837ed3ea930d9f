/*
 * Exposes the application's long-lived coroutine scope for injection. It also provides an empty
 * coroutine context for callers that need a context carrying no Job.
 */
package com.evvivan.wingman.hilt

import com.evvivan.wingman.connection.ParseApplication
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Module
@InstallIn(SingletonComponent::class)
class CoroutineScopeProvider {

    @Provides
    fun providesApplicationScope(application: ParseApplication): CoroutineScope = application.applicationScope

    /**
     * EmptyCoroutineContext adds no dispatcher and no Job.
     */
    @Provides
    fun providesCoroutineContextWithoutJob(): CoroutineContext = EmptyCoroutineContext
}
