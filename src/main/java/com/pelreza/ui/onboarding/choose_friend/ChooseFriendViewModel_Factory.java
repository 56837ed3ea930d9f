/*
 * Builds ChooseFriendViewModel instances for Dagger. The constructor stores five providers. Each
 * get() call pulls one value from every provider and passes them, in constructor order, to
 * newInstance, which calls the view model constructor. create is a static shortcut for the
 * constructor. newInstance lets a caller that already holds the five values build the view model
 * without providers. The factory holds no state besides the providers, so whether repeated get()
 * calls share a repository or context depends only on how those providers are scoped.
 */
package com.pelreza.ui.onboarding.choose_friend;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.CountryRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ChooseFriendViewModel_Factory implements Factory<ChooseFriendViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public ChooseFriendViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ChooseFriendViewModel get() {
    // Every call asks each provider again and returns a new ChooseFriendViewModel; nothing is
    // cached in this factory.
    return newInstance(userRepositoryProvider.get(), countryRepositoryProvider.get(), analyticsProvider.get(), schedulerProvider.get(), coroutineContextProvider.get());
  }

  public static ChooseFriendViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new ChooseFriendViewModel_Factory(userRepositoryProvider, countryRepositoryProvider, analyticsProvider, schedulerProvider, coroutineContextProvider);
  }

  /**
   * Arguments go straight through in the order the ChooseFriendViewModel constructor declares
   * them, so a change to that constructor's parameters must be matched here and in get().
   */
  public static ChooseFriendViewModel newInstance(UserRepository userRepository,
      CountryRepository countryRepository, FirebaseAnalytics analytics,
      SchedulerProvider schedulerProvider, CoroutineContext coroutineContext) {
    return new ChooseFriendViewModel(userRepository, countryRepository, analytics, schedulerProvider, coroutineContext);
  }
}
