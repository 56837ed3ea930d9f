/*
 * Builds a FeedRepository from a ParseApi and a FeedCache. The two providers are kept, and each
 * get resolves them in that order before calling newInstance, which runs the constructor directly.
 */
package com.pelreza.data.repository;

import com.pelreza.data.api.FeedCache;
import com.pelreza.data.api.parse.ParseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRepository_Factory implements Factory<FeedRepository> {
  private final Provider<ParseApi> parseApiProvider;

  private final Provider<FeedCache> feedCacheProvider;

  public FeedRepository_Factory(Provider<ParseApi> parseApiProvider,
      Provider<FeedCache> feedCacheProvider) {
    this.parseApiProvider = parseApiProvider;
    this.feedCacheProvider = feedCacheProvider;
  }

  @Override
  public FeedRepository get() {
    // The two providers are called on every get. Any sharing of the ParseApi or FeedCache between
    // repositories comes from how those providers are bound.
    return newInstance(parseApiProvider.get(), feedCacheProvider.get());
  }

  public static FeedRepository_Factory create(Provider<ParseApi> parseApiProvider,
      Provider<FeedCache> feedCacheProvider) {
    return new FeedRepository_Factory(parseApiProvider, feedCacheProvider);
  }

  /**
   * Callers that already hold both objects can use this static entry to build a repository without
   * providers.
   */
  public static FeedRepository newInstance(ParseApi parseApi, FeedCache feedCache) {
    return new FeedRepository(parseApi, feedCache);
  }
}
