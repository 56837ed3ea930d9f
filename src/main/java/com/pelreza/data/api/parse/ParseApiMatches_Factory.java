/*
 * Supplies ParseApiMatches objects to Dagger, each built from four inputs taken in three different
 * ways. The ParseApiUser and Context are resolved immediately, the FeedRepository provider is
 * handed over unresolved, and the TeamWatcher provider is wrapped in a Lazy. ParseApiMatches
 * therefore decides when, or whether, it obtains a FeedRepository or a TeamWatcher.
 */
package com.pelreza.data.api.parse;

import android.content.Context;

import com.pelreza.data.repository.FeedRepository;
import com.pelreza.data.watchers.TeamWatcher;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParseApiMatches_Factory implements Factory<ParseApiMatches> {
  private final Provider<ParseApiUser> parseApiUserProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<TeamWatcher> teamWatcherProvider;

  private final Provider<Context> contextProvider;

  public ParseApiMatches_Factory(Provider<ParseApiUser> parseApiUserProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<TeamWatcher> teamWatcherProvider,
      Provider<Context> contextProvider) {
    this.parseApiUserProvider = parseApiUserProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.teamWatcherProvider = teamWatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParseApiMatches get() {
    // DoubleCheck.lazy returns a Lazy that calls teamWatcherProvider at most once and then keeps
    // returning that same TeamWatcher. The raw FeedRepository provider may be called any number of
    // times, and each call follows that provider's own scoping.
    return newInstance(parseApiUserProvider.get(), feedRepositoryProvider,
        DoubleCheck.lazy(teamWatcherProvider), contextProvider.get());
  }

  public static ParseApiMatches_Factory create(Provider<ParseApiUser> parseApiUserProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<TeamWatcher> teamWatcherProvider,
      Provider<Context> contextProvider) {
    return new ParseApiMatches_Factory(parseApiUserProvider, feedRepositoryProvider, teamWatcherProvider, contextProvider);
  }

  public static ParseApiMatches newInstance(ParseApiUser parseApiUser,
      Provider<FeedRepository> feedRepositoryProvider, Lazy<TeamWatcher> teamWatcher,
      Context context) {
    return new ParseApiMatches(parseApiUser, feedRepositoryProvider, teamWatcher, context);
  }
}
