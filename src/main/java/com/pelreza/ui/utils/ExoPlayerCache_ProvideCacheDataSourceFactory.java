/*
 * Supplies a CacheDataSource.Factory by taking a SimpleCache and an HttpDataSource.Factory from
 * their own Providers and handing both to the ExoPlayerCache module's provideCacheDataSource
 * method. The constructor and create() only store the module and providers, and get() resolves the
 * dependencies, delegates to the static helper and returns the checked result.
 */
package com.pelreza.ui.utils;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 功能类:可缓存的数据源类
 */
public final class ExoPlayerCache_ProvideCacheDataSourceFactory implements Factory<CacheDataSource.Factory> {

  private final ExoPlayerCache module;

  private final Provider<SimpleCache> simpleCacheProvider;

  private final Provider<HttpDataSource.Factory> factoryProvider;

  public ExoPlayerCache_ProvideCacheDataSourceFactory(
      ExoPlayerCache module,
      Provider<SimpleCache> simpleCacheProvider,
      Provider<HttpDataSource.Factory> factoryProvider
  ) {
    this.module = module;
    this.simpleCacheProvider = simpleCacheProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CacheDataSource.Factory get() {
    // Both providers are asked again on every call and nothing is cached here, so whether callers
    // share one instance depends on the providers and the module.
    return provideCacheDataSource(module, simpleCacheProvider.get(), factoryProvider.get());
  }

  public static ExoPlayerCache_ProvideCacheDataSourceFactory create(
      ExoPlayerCache module,
      Provider<SimpleCache> simpleCacheProvider,
      Provider<HttpDataSource.Factory> factoryProvider
  ) {
    return new ExoPlayerCache_ProvideCacheDataSourceFactory(module, simpleCacheProvider, factoryProvider);
  }

  public static CacheDataSource.Factory provideCacheDataSource(
      ExoPlayerCache instance,
      SimpleCache simpleCache,
      HttpDataSource.Factory factory
      ) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheDataSource(simpleCache, factory));
  }
}
