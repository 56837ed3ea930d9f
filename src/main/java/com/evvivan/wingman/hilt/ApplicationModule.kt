/*
 * Hilt singleton-component bindings. The media cache is taken from the application object, the
 * actions interface is bound to its implementation, and the chat collection name is read from a
 * string resource.
 */
package com.evvivan.wingman.hilt

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.evvivan.wingman.R
import com.evvivan.wingman.connection.ApplicationActionsImpl
import com.evvivan.wingman.connection.ParseApplication
import com.pelreza.ui.ApplicationActions
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ApplicationModule {

    @Provides
    @Singleton
    fun provideSimpleCache(@ApplicationContext context: Context): SimpleCache {
        // The cast fails unless the application context is a ParseApplication, and the cache
        // instance itself lives on that application.
        return (context as ParseApplication).simpleCache
    }

    @Provides
    @Singleton
    fun provideApplicationActions(applicationActions: ApplicationActionsImpl): ApplicationActions =
        applicationActions

    /**
     * This binding has no scope and no qualifier, so any String injected without a qualifier
     * resolves to this resource value.
     */
    @Provides
    fun provideChatCollectionName(
        @ApplicationContext context: Context
    ): String {
        return context.getString(R.string.chat_collection_name)
    }
}
