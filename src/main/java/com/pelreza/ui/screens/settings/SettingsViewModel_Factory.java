/*
 * Builds SettingsViewModel instances for Dagger from five providers, one for each constructor
 * argument. Either the constructor or create stores the providers. On each call, get asks every
 * provider for a value in constructor order and hands the values to newInstance, which calls the
 * SettingsViewModel constructor directly. The providers are read again on every get, so each call
 * yields a new view model. Whether its dependencies are shared or fresh depends on how the
 * providers passed in are scoped.
 */
package com.pelreza.ui.screens.settings;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.FeedRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public SettingsViewModel_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each provider is queried once per call, in the order newInstance takes its arguments: feed
    // repository, user repository, scheduler, coroutine scope, then coroutine context.
    return newInstance(feedRepositoryProvider.get(), userRepositoryProvider.get(), schedulerProvider.get(), coroutineScopeProvider.get(), coroutineContextProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    // This static path is equivalent to calling the public constructor with the same five
    // providers.
    return new SettingsViewModel_Factory(feedRepositoryProvider, userRepositoryProvider, schedulerProvider, coroutineScopeProvider, coroutineContextProvider);
  }

  /**
   * Lets a caller that already holds all five dependencies build the view model without any
   * providers.
   */
  public static SettingsViewModel newInstance(FeedRepository feedRepository,
      UserRepository userRepository, SchedulerProvider schedulerProvider,
      CoroutineScope coroutineScope, CoroutineContext coroutineContext) {
    return new SettingsViewModel(feedRepository, userRepository, schedulerProvider, coroutineScope, coroutineContext);
  }
}
