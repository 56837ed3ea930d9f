/*
 * Supplies an HttpDataSource.Factory by passing the userAgent string from its Provider to the
 * module's provideHttpDataSourceFactory method.
 */
package com.pelreza.ui.utils;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

//功能类:数据源
public final class ExoPlayerCache_ProvideHttpDataSourceFactoryFactory
    implements Factory<HttpDataSource.Factory> {
  private final ExoPlayerCache module;

  /**
   * Yields the String passed on as userAgent, and ExoPlayerCache_ProvideUserAgentFactory in this
   * package produces a String of that kind from a Context.
   */
  private final Provider<String> userAgentProvider;

  public ExoPlayerCache_ProvideHttpDataSourceFactoryFactory(
      ExoPlayerCache module,
      Provider<String> userAgentProvider
  ) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public HttpDataSource.Factory get() {
    return provideHttpDataSourceFactory(module, userAgentProvider.get());
  }

  public static ExoPlayerCache_ProvideHttpDataSourceFactoryFactory create(
      ExoPlayerCache module,
      Provider<String> userAgentProvider
  ) {
    return new ExoPlayerCache_ProvideHttpDataSourceFactoryFactory(module, userAgentProvider);
  }

  public static HttpDataSource.Factory provideHttpDataSourceFactory(
      ExoPlayerCache instance,
      String userAgent
  ) {
    // The string is passed through as is, with no null or empty check. Only the returned factory
    // is checked, and a null one becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpDataSourceFactory(userAgent));
  }
}
