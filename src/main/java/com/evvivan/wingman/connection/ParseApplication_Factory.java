/*
 * Creates ParseApplication instances for injection: get builds one with the no-argument
 * constructor, then sets its foreground observer, cache evictor and database provider through
 * ParseApplication_MembersInjector before returning it. All three providers are asked again on
 * every get call.
 */
package com.evvivan.wingman.connection;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParseApplication_Factory implements Factory<ParseApplication> {
  private final Provider<ForegroundObserver> foregroundObserverProvider;

  private final Provider<LeastRecentlyUsedCacheEvictor> evictorProvider;

  private final Provider<DatabaseProvider> databaseProvider;

  public ParseApplication_Factory(Provider<ForegroundObserver> foregroundObserverProvider,
      Provider<LeastRecentlyUsedCacheEvictor> evictorProvider,
      Provider<DatabaseProvider> databaseProvider) {
    this.foregroundObserverProvider = foregroundObserverProvider;
    this.evictorProvider = evictorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ParseApplication get() {
    // newInstance leaves these members unset, so all three inject calls must run before the
    // instance is returned.
    ParseApplication instance = newInstance();
    ParseApplication_MembersInjector.injectForegroundObserver(instance, foregroundObserverProvider.get());
    ParseApplication_MembersInjector.injectEvictor(instance, evictorProvider.get());
    ParseApplication_MembersInjector.injectDatabaseProvider(instance, databaseProvider.get());
    return instance;
  }

  public static ParseApplication_Factory create(
      Provider<ForegroundObserver> foregroundObserverProvider,
      Provider<LeastRecentlyUsedCacheEvictor> evictorProvider,
      Provider<DatabaseProvider> databaseProvider) {
    return new ParseApplication_Factory(foregroundObserverProvider, evictorProvider, databaseProvider);
  }

  /**
   * Returns a bare application with nothing injected; a caller using this directly must set the
   * three members itself.
   */
  public static ParseApplication newInstance() {
    return new ParseApplication();
  }
}
