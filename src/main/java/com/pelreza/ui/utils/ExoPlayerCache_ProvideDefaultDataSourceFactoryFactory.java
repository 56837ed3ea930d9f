/*
 * Supplies a DefaultDataSourceFactory by resolving a Context and an HttpDataSource.Factory from
 * their providers and passing both to the module's provideDefaultDataSourceFactory method. The
 * constructor and create() only store the module and providers, so no dependency is resolved until
 * get() runs.
 */
package com.pelreza.ui.utils;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerCache_ProvideDefaultDataSourceFactoryFactory
    implements Factory<DefaultDataSourceFactory> {
  private final ExoPlayerCache module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpDataSource.Factory> factoryProvider;

  public ExoPlayerCache_ProvideDefaultDataSourceFactoryFactory(
      ExoPlayerCache module,
      Provider<Context> contextProvider,
      Provider<HttpDataSource.Factory> factoryProvider
  ) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DefaultDataSourceFactory get() {
    // The Context is resolved before the HTTP factory because Java evaluates arguments left to
    // right, and an exception from either provider leaves get() uncaught.
    return provideDefaultDataSourceFactory(module, contextProvider.get(), factoryProvider.get());
  }

  public static ExoPlayerCache_ProvideDefaultDataSourceFactoryFactory create(
      ExoPlayerCache module,
      Provider<Context> contextProvider,
      Provider<HttpDataSource.Factory> factoryProvider
  ) {
    return new ExoPlayerCache_ProvideDefaultDataSourceFactoryFactory(module, contextProvider, factoryProvider);
  }

  public static DefaultDataSourceFactory provideDefaultDataSourceFactory(
      ExoPlayerCache instance,
      Context context,
      HttpDataSource.Factory factory
  ) {
    // Throws a NullPointerException when the module hands back null, so an injected
    // DefaultDataSourceFactory is non-null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDefaultDataSourceFactory(context, factory)
    );
  }
}
