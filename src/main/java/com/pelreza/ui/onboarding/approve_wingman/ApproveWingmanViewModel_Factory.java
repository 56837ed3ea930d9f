/*
 * Creates ApproveWingmanViewModel for Dagger from four providers: the feed, user and notifications
 * repositories, plus the scheduler source. The constructor only stores the providers. get() reads
 * one value from each provider in feed, user, notifications, scheduler order and passes them to
 * newInstance, whose parameters follow that order into the view model constructor.
 */
package com.pelreza.ui.onboarding.approve_wingman;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.FeedRepository;
import com.pelreza.data.repository.NotificationsRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApproveWingmanViewModel_Factory implements Factory<ApproveWingmanViewModel> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ApproveWingmanViewModel_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ApproveWingmanViewModel get() {
    // No value is cached, so each call yields a distinct view model and queries all four providers
    // again.
    return newInstance(feedRepositoryProvider.get(), userRepositoryProvider.get(), notificationsRepositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * Wraps the four providers without calling any of them, so nothing is built until get() runs.
   */
  public static ApproveWingmanViewModel_Factory create(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ApproveWingmanViewModel_Factory(feedRepositoryProvider, userRepositoryProvider, notificationsRepositoryProvider, schedulerProvider);
  }

  /**
   * Lets callers that already hold all four dependencies skip the providers.
   */
  public static ApproveWingmanViewModel newInstance(FeedRepository feedRepository,
      UserRepository userRepository, NotificationsRepository notificationsRepository,
      SchedulerProvider schedulerProvider) {
    return new ApproveWingmanViewModel(feedRepository, userRepository, notificationsRepository, schedulerProvider);
  }
}
