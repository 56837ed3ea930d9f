/*
 * Supplies an ExoPlayer DatabaseProvider by passing a Context from its Provider to the module's
 * provideDatabaseProvider method, and fails fast if the module returns null.
 */
package com.pelreza.ui.utils;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

//功能类:数据库服务提供者
public final class ExoPlayerCache_ProvideDatabaseProviderFactory implements Factory<DatabaseProvider> {

  private final ExoPlayerCache module;

  private final Provider<Context> contextProvider;

  public ExoPlayerCache_ProvideDatabaseProviderFactory(
      ExoPlayerCache module,
      Provider<Context> contextProvider
  ) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseProvider get() {
    // The Context is fetched from its provider on each call, just before the module method runs,
    // and nothing is kept between calls.
    return provideDatabaseProvider(module, contextProvider.get());
  }

  public static ExoPlayerCache_ProvideDatabaseProviderFactory create(
      ExoPlayerCache module,
      Provider<Context> contextProvider
  ) {
    return new ExoPlayerCache_ProvideDatabaseProviderFactory(module, contextProvider);
  }

  public static DatabaseProvider provideDatabaseProvider(
      ExoPlayerCache instance,
      Context context
  ) {
    // A null return from the module becomes a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseProvider(context));
  }
}
