/*
 * Fills three fields of ParseApplication: a foreground observer, an ExoPlayer cache evictor and a
 * database provider. injectMembers calls get on each provider in turn and hands the result to a
 * static setter that assigns the field directly. Because the setters write the fields themselves,
 * those fields must not be private.
 */
package com.evvivan.wingman.connection;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParseApplication_MembersInjector implements MembersInjector<ParseApplication> {
  private final Provider<ForegroundObserver> foregroundObserverProvider;

  private final Provider<LeastRecentlyUsedCacheEvictor> evictorProvider;

  private final Provider<DatabaseProvider> databaseProvider;

  public ParseApplication_MembersInjector(
      Provider<ForegroundObserver> foregroundObserverProvider,
      Provider<LeastRecentlyUsedCacheEvictor> evictorProvider,
      Provider<DatabaseProvider> databaseProvider) {
    this.foregroundObserverProvider = foregroundObserverProvider;
    this.evictorProvider = evictorProvider;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<ParseApplication> create(
      Provider<ForegroundObserver> foregroundObserverProvider,
      Provider<LeastRecentlyUsedCacheEvictor> evictorProvider,
      Provider<DatabaseProvider> databaseProvider) {
    return new ParseApplication_MembersInjector(foregroundObserverProvider, evictorProvider, databaseProvider);
  }

  @Override
  public void injectMembers(ParseApplication instance) {
    injectForegroundObserver(instance, foregroundObserverProvider.get());
    injectEvictor(instance, evictorProvider.get());
    injectDatabaseProvider(instance, databaseProvider.get());
  }

  /**
   * Static so a component can assign the field without holding an injector instance.
   */
  public static void injectForegroundObserver(ParseApplication instance,
      ForegroundObserver foregroundObserver) {
    instance.foregroundObserver = foregroundObserver;
  }

  public static void injectEvictor(ParseApplication instance,
      LeastRecentlyUsedCacheEvictor evictor) {
    instance.evictor = evictor;
  }

  public static void injectDatabaseProvider(ParseApplication instance,
      DatabaseProvider databaseProvider) {
    instance.databaseProvider = databaseProvider;
  }
}
