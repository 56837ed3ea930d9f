/*
 * Builds a FeedViewModel from five dependencies held as providers. get() resolves all five at call
 * time and passes them in constructor order through newInstance, so every call yields a new view
 * model. create mirrors the constructor, and newInstance accepts ready values.
 */
package com.pelreza.ui.home.feed;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelreza.common.SchedulerProvider;
import com.pelreza.common.manager.AppConfigManager;
import com.pelreza.data.repository.FeedRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  public FeedViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    // Only assignments happen here, so no repository, analytics, scheduler or config object is
    // built until get().
    this.userRepositoryProvider = userRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public FeedViewModel get() {
    // Evaluation runs users, feed, analytics, scheduler, config. A throw from any one abandons the
    // values already obtained and returns nothing.
    return newInstance(userRepositoryProvider.get(), feedRepositoryProvider.get(), analyticsProvider.get(), schedulerProvider.get(), appConfigManagerProvider.get());
  }

  public static FeedViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new FeedViewModel_Factory(userRepositoryProvider, feedRepositoryProvider, analyticsProvider, schedulerProvider, appConfigManagerProvider);
  }

  /**
   * Values reach the constructor unchecked, so nulls pass through.
   */
  public static FeedViewModel newInstance(UserRepository userRepository,
      FeedRepository feedRepository, FirebaseAnalytics analytics, SchedulerProvider schedulerProvider,
      AppConfigManager appConfigManager) {
    return new FeedViewModel(userRepository, feedRepository, analytics, schedulerProvider, appConfigManager);
  }
}
