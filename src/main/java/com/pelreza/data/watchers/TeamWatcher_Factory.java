/*
 * Supplies TeamWatcher objects from providers of Context, UserRepository, CoroutineScope and
 * ParseApiRelations. get() resolves all four on each call and passes them to newInstance, which
 * calls the TeamWatcher constructor. create() only stores the providers. No TeamWatcher is cached,
 * so every get() returns a new instance.
 */
package com.pelreza.data.watchers;

import android.content.Context;

import com.pelreza.data.api.parse.ParseApiRelations;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TeamWatcher_Factory implements Factory<TeamWatcher> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<ParseApiRelations> parseApiRelationsProvider;

  /**
   * The parameter order matches the TeamWatcher constructor, with UserRepository before
   * CoroutineScope.
   */
  public TeamWatcher_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ParseApiRelations> parseApiRelationsProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.parseApiRelationsProvider = parseApiRelationsProvider;
  }

  @Override
  public TeamWatcher get() {
    // Providers are resolved in argument order, left to right, as Java evaluates method arguments.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(),
        coroutineScopeProvider.get(), parseApiRelationsProvider.get());
  }

  public static TeamWatcher_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ParseApiRelations> parseApiRelationsProvider) {
    return new TeamWatcher_Factory(contextProvider, userRepositoryProvider, coroutineScopeProvider, parseApiRelationsProvider);
  }

  public static TeamWatcher newInstance(Context context, UserRepository userRepository,
      CoroutineScope coroutineScope, ParseApiRelations parseApiRelations) {
    return new TeamWatcher(context, userRepository, coroutineScope, parseApiRelations);
  }
}
