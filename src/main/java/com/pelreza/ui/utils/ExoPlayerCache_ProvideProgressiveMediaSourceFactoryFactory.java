/*
 * Supplies a ProgressiveMediaSource.Factory by passing a CacheDataSource.Factory from its Provider
 * to the module's provideProgressiveMediaSourceFactory method. Together with the other
 * ExoPlayerCache factories in this package, it can form a chain from user agent to HTTP factory to
 * cache data source to media source factory.
 */
package com.pelreza.ui.utils;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

//功能类:渐进媒体源 工厂类
public final class ExoPlayerCache_ProvideProgressiveMediaSourceFactoryFactory
    implements Factory<ProgressiveMediaSource.Factory> {
  private final ExoPlayerCache module;

  private final Provider<CacheDataSource.Factory> factoryProvider;

  public ExoPlayerCache_ProvideProgressiveMediaSourceFactoryFactory(
      ExoPlayerCache module,
      Provider<CacheDataSource.Factory> factoryProvider
  ) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ProgressiveMediaSource.Factory get() {
    // The cache data source factory is resolved first, so its own dependencies are built before
    // the module method runs.
    return provideProgressiveMediaSourceFactory(module, factoryProvider.get());
  }

  public static ExoPlayerCache_ProvideProgressiveMediaSourceFactoryFactory create(
      ExoPlayerCache module,
      Provider<CacheDataSource.Factory> factoryProvider
  ) {
    return new ExoPlayerCache_ProvideProgressiveMediaSourceFactoryFactory(module, factoryProvider);
  }

  public static ProgressiveMediaSource.Factory provideProgressiveMediaSourceFactory(
      ExoPlayerCache instance,
      CacheDataSource.Factory factory
  ) {
    // A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideProgressiveMediaSourceFactory(factory)
    );
  }
}
