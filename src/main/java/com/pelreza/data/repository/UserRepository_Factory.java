/*
 * Builds a UserRepository from six dependencies, one of them another repository. The constructor
 * stores six providers, and get resolves five of them immediately. The TeamWatcher provider is
 * wrapped in a Lazy, and all six values go to newInstance in constructor order.
 */
package com.pelreza.data.repository;

import android.content.Context;

import com.pelreza.data.api.parse.ParseApi;
import com.pelreza.data.api.prefs.UserPreferences;
import com.pelreza.data.login.FirebaseLogin;
import com.pelreza.data.watchers.TeamWatcher;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Because this is a provider of another repository, each get also obtains a FeedRepository
   * before the UserRepository exists.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ParseApi> parseApiProvider;

  private final Provider<FirebaseLogin> firebaseLoginProvider;

  private final Provider<UserPreferences> userPrefsProvider;

  private final Provider<TeamWatcher> teamWatcherProvider;

  public UserRepository_Factory(Provider<Context> contextProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<ParseApi> parseApiProvider,
      Provider<FirebaseLogin> firebaseLoginProvider, Provider<UserPreferences> userPrefsProvider,
      Provider<TeamWatcher> teamWatcherProvider) {
    this.contextProvider = contextProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.parseApiProvider = parseApiProvider;
    this.firebaseLoginProvider = firebaseLoginProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.teamWatcherProvider = teamWatcherProvider;
  }

  @Override
  public UserRepository get() {
    // Five dependencies are resolved eagerly. TeamWatcher is wrapped with DoubleCheck.lazy, so its
    // provider is not called until the repository first calls get on the Lazy, and after that the
    // same watcher is returned each time.
    return newInstance(contextProvider.get(), feedRepositoryProvider.get(), parseApiProvider.get(), firebaseLoginProvider.get(), userPrefsProvider.get(), DoubleCheck.lazy(teamWatcherProvider));
  }

  public static UserRepository_Factory create(Provider<Context> contextProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<ParseApi> parseApiProvider,
      Provider<FirebaseLogin> firebaseLoginProvider, Provider<UserPreferences> userPrefsProvider,
      Provider<TeamWatcher> teamWatcherProvider) {
    return new UserRepository_Factory(contextProvider, feedRepositoryProvider, parseApiProvider, firebaseLoginProvider, userPrefsProvider, teamWatcherProvider);
  }

  /**
   * The last parameter is a holder for a TeamWatcher, not a TeamWatcher. Direct callers must
   * supply a Lazy, and it decides when the watcher is created.
   */
  public static UserRepository newInstance(Context context, FeedRepository feedRepository,
      ParseApi parseApi, FirebaseLogin firebaseLogin, UserPreferences userPrefs,
      Lazy<TeamWatcher> teamWatcher) {
    return new UserRepository(context, feedRepository, parseApi, firebaseLogin, userPrefs, teamWatcher);
  }
}
