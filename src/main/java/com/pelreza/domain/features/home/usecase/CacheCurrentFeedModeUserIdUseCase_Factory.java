/*
 * Produces CacheCurrentFeedModeUserIdUseCase objects, each built around the one Context that get()
 * reads from the stored provider on that call.
 */
package com.pelreza.domain.features.home.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheCurrentFeedModeUserIdUseCase_Factory implements Factory<CacheCurrentFeedModeUserIdUseCase> {
  private final Provider<Context> contextProvider;

  public CacheCurrentFeedModeUserIdUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheCurrentFeedModeUserIdUseCase get() {
    // The Context is resolved again on every call rather than once when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static CacheCurrentFeedModeUserIdUseCase_Factory create(
      Provider<Context> contextProvider) {
    return new CacheCurrentFeedModeUserIdUseCase_Factory(contextProvider);
  }

  public static CacheCurrentFeedModeUserIdUseCase newInstance(Context context) {
    return new CacheCurrentFeedModeUserIdUseCase(context);
  }
}
