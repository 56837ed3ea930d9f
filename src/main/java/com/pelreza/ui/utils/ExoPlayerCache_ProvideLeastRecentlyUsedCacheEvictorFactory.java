/*
 * Supplies the LeastRecentlyUsedCacheEvictor from the module's
 * provideLeastRecentlyUsedCacheEvictor method, which takes no arguments, so this factory holds no
 * providers.
 */
package com.pelreza.ui.utils;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

//功能类:缓存放逐出器  LRU 回收策略
public final class ExoPlayerCache_ProvideLeastRecentlyUsedCacheEvictorFactory
    implements Factory<LeastRecentlyUsedCacheEvictor> {
  private final ExoPlayerCache module;

  public ExoPlayerCache_ProvideLeastRecentlyUsedCacheEvictorFactory(ExoPlayerCache module) {
    this.module = module;
  }

  @Override
  public LeastRecentlyUsedCacheEvictor get() {
    // The module is called again on each get(), so any sharing of one evictor comes from the
    // module and not from this class.
    return provideLeastRecentlyUsedCacheEvictor(module);
  }

  public static ExoPlayerCache_ProvideLeastRecentlyUsedCacheEvictorFactory create(ExoPlayerCache module) {
    return new ExoPlayerCache_ProvideLeastRecentlyUsedCacheEvictorFactory(module);
  }

  public static LeastRecentlyUsedCacheEvictor provideLeastRecentlyUsedCacheEvictor(
      ExoPlayerCache instance
  ) {
    // A null evictor from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLeastRecentlyUsedCacheEvictor());
  }
}
