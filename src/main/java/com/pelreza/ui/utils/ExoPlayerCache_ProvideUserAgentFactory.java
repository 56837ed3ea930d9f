/*
 * Supplies the String that the module's provideUserAgent method builds from a Context drawn from
 * its Provider, and ExoPlayerCache_ProvideHttpDataSourceFactoryFactory takes a Provider<String> as
 * its userAgent.
 */
package com.pelreza.ui.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

//获取 User-Agent
public final class ExoPlayerCache_ProvideUserAgentFactory implements Factory<String> {

  private final ExoPlayerCache module;

  private final Provider<Context> contextProvider;

  public ExoPlayerCache_ProvideUserAgentFactory(
      ExoPlayerCache module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is looked up on each call, and the module method runs again every time get() is
    // called.
    return provideUserAgent(module, contextProvider.get());
  }

  public static ExoPlayerCache_ProvideUserAgentFactory create(
      ExoPlayerCache module,
      Provider<Context> contextProvider
  ) {
    return new ExoPlayerCache_ProvideUserAgentFactory(module, contextProvider);
  }

  public static String provideUserAgent(ExoPlayerCache instance, Context context) {
    // A null user agent from the module throws a NullPointerException rather than being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAgent(context));
  }
}
