/*
 * Assigns SplashActivity's deepLinkHandler field as a Lazy wrapper around a DeepLinkHandler
 * provider, so the handler is built only when first requested.
 */
package com.pelreza.ui.splash;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  public SplashActivity_MembersInjector(Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    return new SplashActivity_MembersInjector(deepLinkHandlerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // DoubleCheck.lazy calls the provider at most once and caches the result, so every get on this
    // Lazy returns the same handler. Each injection creates a new Lazy.
    injectDeepLinkHandler(instance, DoubleCheck.lazy(deepLinkHandlerProvider));
  }

  public static void injectDeepLinkHandler(SplashActivity instance,
      Lazy<DeepLinkHandler> deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }
}
