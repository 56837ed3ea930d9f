/*
 * Builds ChatViewModel instances for the dependency graph by keeping one Provider for each
 * constructor argument and resolving all six on every get call. The static create method wraps the
 * providers in a new factory. The static newInstance method makes the actual constructor call, so
 * callers that already hold the values can skip the providers. The argument order must be the same
 * in get, newInstance and the ChatViewModel constructor: application, user repository, chat
 * repository, feed repository, analytics, scheduler provider.
 */
package com.pelreza.ui.screens.chat;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.ChatRepository;
import com.pelreza.data.repository.FeedRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<FirebaseAnalytics> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatViewModel get() {
    // Every provider is asked again on each call, so whether the repositories are shared or fresh
    // depends on how those providers are scoped. A new ChatViewModel is returned each time.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), chatRepositoryProvider.get(), feedRepositoryProvider.get(), analyticsProvider.get(), schedulerProvider.get());
  }

  /**
   * Returns a new factory on every call rather than a cached one, because each factory holds its
   * own set of providers.
   */
  public static ChatViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<FirebaseAnalytics> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatViewModel_Factory(applicationProvider, userRepositoryProvider, chatRepositoryProvider, feedRepositoryProvider, analyticsProvider, schedulerProvider);
  }

  public static ChatViewModel newInstance(Application application,
      UserRepository userRepository, ChatRepository chatRepository, FeedRepository feedRepository,
      FirebaseAnalytics analytics, SchedulerProvider schedulerProvider) {
    return new ChatViewModel(application, userRepository, chatRepository, feedRepository, analytics, schedulerProvider);
  }
}
