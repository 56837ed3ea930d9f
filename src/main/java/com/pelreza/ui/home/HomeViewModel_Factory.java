/*
 * Builds a HomeViewModel from nine dependencies. The constructor and create only store providers.
 * get() resolves every provider at call time and passes the values to newInstance, which calls the
 * view model constructor with them in the same order. Nothing is cached, so each get() returns a
 * new HomeViewModel. newInstance can also be called directly when the values are already at hand.
 */
package com.pelreza.ui.home;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.ChatRepository;
import com.pelreza.data.repository.FeedRepository;
import com.pelreza.data.repository.NotificationsRepository;
import com.pelreza.data.repository.UserRepository;
import com.pelreza.domain.features.home.usecase.CacheCurrentFeedModeUserIdUseCase;
import com.pelreza.domain.features.home.usecase.GetCurrentFeedModeUserIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Provider fields follow the view model's parameter order, which matters only where get() lines
   * their results up with newInstance's parameters.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  /**
   * Any Provider<FirebaseAnalytics> fits here, such as the module factory above, and it is asked
   * once for each view model built.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  /**
   * Despite the name, this holds a Provider of SchedulerProvider, and its get() returns the
   * SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CacheCurrentFeedModeUserIdUseCase> cacheCurrentFeedModeUserIdUseCaseProvider;

  private final Provider<GetCurrentFeedModeUserIdUseCase> getCurrentFeedModeUserIdUseCaseProvider;

  public HomeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CacheCurrentFeedModeUserIdUseCase> cacheCurrentFeedModeUserIdUseCaseProvider,
      Provider<GetCurrentFeedModeUserIdUseCase> getCurrentFeedModeUserIdUseCaseProvider) {
    // The constructor only assigns providers, so building the factory creates none of the nine
    // dependencies.
    this.applicationProvider = applicationProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.cacheCurrentFeedModeUserIdUseCaseProvider = cacheCurrentFeedModeUserIdUseCaseProvider;
    this.getCurrentFeedModeUserIdUseCaseProvider = getCurrentFeedModeUserIdUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are called left to right. If, say, the fifth throws, the four objects already
    // obtained are dropped and no view model is returned.
    return newInstance(applicationProvider.get(), chatRepositoryProvider.get(), feedRepositoryProvider.get(), userRepositoryProvider.get(), notificationsRepositoryProvider.get(), analyticsProvider.get(), schedulerProvider.get(), cacheCurrentFeedModeUserIdUseCaseProvider.get(), getCurrentFeedModeUserIdUseCaseProvider.get());
  }

  /**
   * Same as the constructor: each call makes a new factory, unlike the parameterless module
   * factories above, which return one held instance.
   */
  public static HomeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CacheCurrentFeedModeUserIdUseCase> cacheCurrentFeedModeUserIdUseCaseProvider,
      Provider<GetCurrentFeedModeUserIdUseCase> getCurrentFeedModeUserIdUseCaseProvider) {
    return new HomeViewModel_Factory(applicationProvider, chatRepositoryProvider, feedRepositoryProvider, userRepositoryProvider, notificationsRepositoryProvider, analyticsProvider, schedulerProvider, cacheCurrentFeedModeUserIdUseCaseProvider, getCurrentFeedModeUserIdUseCaseProvider);
  }

  /**
   * Values pass straight to the constructor with no null checks, so callers that skip get() must
   * supply all nine themselves.
   */
  public static HomeViewModel newInstance(Application application, ChatRepository chatRepository,
      FeedRepository feedRepository, UserRepository userRepository,
      NotificationsRepository notificationsRepository, FirebaseAnalytics analytics,
      SchedulerProvider schedulerProvider,
      CacheCurrentFeedModeUserIdUseCase cacheCurrentFeedModeUserIdUseCase,
      GetCurrentFeedModeUserIdUseCase getCurrentFeedModeUserIdUseCase) {
    return new HomeViewModel(application, chatRepository, feedRepository, userRepository, notificationsRepository, analytics, schedulerProvider, cacheCurrentFeedModeUserIdUseCase, getCurrentFeedModeUserIdUseCase);
  }
}
