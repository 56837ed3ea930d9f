/*
 * Hilt module installed in the singleton component that supplies an image downloader and a
 * scheduler provider to injection sites.
 */
package com.pelreza.data.hilt

import com.pelreza.common.SchedulerProvider
import com.pelreza.data.api.ImageDownloader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    /**
     * This provider has no scope, so each injection builds a new downloader with its own
     * OkHttpClient.
     */
    @Provides
    fun providesImageDownloader(): ImageDownloader {
        return ImageDownloader(OkHttpClient())
    }

    @Provides
    fun providesSchedulerProvider(): SchedulerProvider = SchedulerProvider.Impl
}
