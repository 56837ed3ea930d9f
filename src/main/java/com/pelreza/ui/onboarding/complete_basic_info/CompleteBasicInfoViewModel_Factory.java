/*
 * Builds CompleteBasicInfoViewModel instances for Dagger. The constructor stores providers for the
 * Application, the feed and user repositories, the scheduler provider and a coroutine context.
 * Each get() call takes one value from every provider and passes them in that order to
 * newInstance, which calls the view model constructor. create is a static shortcut for the
 * constructor, and newInstance serves callers that already hold the five values. Apart from the
 * providers the factory keeps no state, so sharing of dependencies across view models depends only
 * on the providers' scoping.
 */
package com.pelreza.ui.onboarding.complete_basic_info;

import android.app.Application;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.FeedRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class CompleteBasicInfoViewModel_Factory implements Factory<CompleteBasicInfoViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public CompleteBasicInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.applicationProvider = applicationProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public CompleteBasicInfoViewModel get() {
    // A new CompleteBasicInfoViewModel is returned on every call, with each provider queried
    // afresh; the factory itself caches nothing.
    return newInstance(applicationProvider.get(), feedRepositoryProvider.get(), userRepositoryProvider.get(), schedulerProvider.get(), coroutineContextProvider.get());
  }

  public static CompleteBasicInfoViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new CompleteBasicInfoViewModel_Factory(applicationProvider, feedRepositoryProvider, userRepositoryProvider, schedulerProvider, coroutineContextProvider);
  }

  /**
   * Parameter order mirrors the CompleteBasicInfoViewModel constructor, so any change to that
   * constructor must be repeated here and in get().
   */
  public static CompleteBasicInfoViewModel newInstance(Application application,
      FeedRepository feedRepository, UserRepository userRepository,
      SchedulerProvider schedulerProvider, CoroutineContext coroutineContext) {
    return new CompleteBasicInfoViewModel(application, feedRepository, userRepository, schedulerProvider, coroutineContext);
  }
}
