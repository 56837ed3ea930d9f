/*
 * Supplies FeedCache objects to Dagger: get() reads a Context from the stored provider and passes
 * it to newInstance, which calls the FeedCache constructor.
 */
package com.pelreza.data.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedCache_Factory implements Factory<FeedCache> {
  private final Provider<Context> contextProvider;

  public FeedCache_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedCache get() {
    // Nothing is cached here, so every get() yields a new FeedCache.
    return newInstance(contextProvider.get());
  }

  public static FeedCache_Factory create(Provider<Context> contextProvider) {
    return new FeedCache_Factory(contextProvider);
  }

  public static FeedCache newInstance(Context context) {
    return new FeedCache(context);
  }
}
