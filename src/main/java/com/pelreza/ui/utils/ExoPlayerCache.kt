/*
 * Dagger module that builds ExoPlayer's media loading chain. An HTTP factory carrying the app user
 * agent feeds two factories: the plain DefaultDataSourceFactory and a CacheDataSource.Factory that
 * reads through a SimpleCache taken from the graph. The progressive media source factory wraps the
 * cache factory, so progressive media loads through that cache. The module also supplies a
 * size-capped LRU evictor and a database provider. Singleton bindings are shared across the app.
 * Reusable ones may be reused but carry no single-instance guarantee.
 */
package com.pelreza.ui.utils

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class ExoPlayerCache {
    /**
     * The String is provided without a qualifier, so it is the binding for any plain String
     * injected from this graph.
     */
    @Singleton
    @Provides
    fun provideUserAgent(@ApplicationContext context: Context): String {
        return Util.getUserAgent(
            context,
            Util.getUserAgent(context, context.packageName),
        )
    }

    @Singleton
    @Provides
    fun provideHttpDataSourceFactory(userAgent: String): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
    }

    @Reusable
    @Provides
    fun provideDefaultDataSourceFactory(
            @ApplicationContext context: Context,
            httpDataSourceFactory: HttpDataSource.Factory,
    ): DefaultDataSourceFactory {
        return DefaultDataSourceFactory(
                context,
                null as TransferListener?,
                    httpDataSourceFactory,
        )
    }

    @Reusable
    @Provides
    fun provideLeastRecentlyUsedCacheEvictor(): LeastRecentlyUsedCacheEvictor {
        return LeastRecentlyUsedCacheEvictor(CACHE_SIZE)
    }

    @Reusable
    @Provides
    fun provideProgressiveMediaSourceFactory(
            cacheDataSourceFactory: CacheDataSource.Factory,
    ): ProgressiveMediaSource.Factory {
        return ProgressiveMediaSource.Factory(cacheDataSourceFactory)
    }

    @Singleton
    @Provides
    fun provideDatabaseProvider(@ApplicationContext context: Context): 
        DatabaseProvider = ExoDatabaseProvider(context)

    @Reusable
    @Provides
    fun provideCacheDataSource(
            simpleCache: SimpleCache,
            httpDataSourceFactory: HttpDataSource.Factory,
    ): CacheDataSource.Factory {
        // Reads are served from the cache when present. Misses go upstream to the HTTP factory.
        return CacheDataSource.Factory()
                .setCache(simpleCache)
                .setUpstreamDataSourceFactory(httpDataSourceFactory)
    }

    companion object {
        /**
         * 30 × 1024 × 1024 = 31,457,280 bytes. Least recently used content is evicted beyond this
         * size.
         */
        private const val CACHE_SIZE: Long = 30 * 1024 * 1024
    }
}
