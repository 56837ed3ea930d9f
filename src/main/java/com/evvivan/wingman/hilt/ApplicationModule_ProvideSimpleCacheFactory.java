/*
 * Dagger factory for ExoPlayer's SimpleCache, built by ApplicationModule from a Context. The
 * factory holds no instance itself: each get calls the module afresh, so any sharing has to come
 * from scoping around this factory.
 */
package com.evvivan.wingman.hilt;

import android.content.Context;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideSimpleCacheFactory implements Factory<SimpleCache> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSimpleCacheFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleCache get() {
    return provideSimpleCache(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideSimpleCacheFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSimpleCacheFactory(module, contextProvider);
  }

  public static SimpleCache provideSimpleCache(ApplicationModule instance, Context context) {
    // If the module returns a null cache, this fails with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideSimpleCache(context));
  }
}
