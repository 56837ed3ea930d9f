/*
 * Builds an ActivityViewModel for Dagger from five providers: user, notifications and chat
 * repositories, the scheduler provider and a NotificationsHandler. The factory only stores the
 * providers. Each `get` resolves all five in order and hands them to `newInstance`, which calls
 * the constructor. No state is kept between calls apart from the providers themselves.
 */
package com.pelreza.ui.screens.activity;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.ChatRepository;
import com.pelreza.data.repository.NotificationsRepository;
import com.pelreza.data.repository.UserRepository;
import com.pelreza.ui.notifications.NotificationsHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityViewModel_Factory implements Factory<ActivityViewModel> {
  // These fields are assigned once in the constructor and are not changed afterwards.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<NotificationsHandler> notificationsHandlerProvider;

  public ActivityViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<NotificationsHandler> notificationsHandlerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.notificationsHandlerProvider = notificationsHandlerProvider;
  }

  @Override
  public ActivityViewModel get() {
    // All five providers are read on every call, in constructor-parameter order, so each call
    // returns a fresh ActivityViewModel. Swapping two same-typed arguments here would not be
    // caught, so the order must stay aligned with the constructor.
    return newInstance(userRepositoryProvider.get(), notificationsRepositoryProvider.get(), chatRepositoryProvider.get(), schedulerProvider.get(), notificationsHandlerProvider.get());
  }

  // A static entry point equivalent to the constructor. It does no resolving yet, and the
  // providers are first used when `get` is called.
  public static ActivityViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<NotificationsHandler> notificationsHandlerProvider) {
    return new ActivityViewModel_Factory(userRepositoryProvider, notificationsRepositoryProvider, chatRepositoryProvider, schedulerProvider, notificationsHandlerProvider);
  }

  // Lets callers build the view model from values they already hold, skipping the providers. No
  // null checks are made here.
  public static ActivityViewModel newInstance(UserRepository userRepository,
      NotificationsRepository notificationsRepository, ChatRepository chatRepository,
      SchedulerProvider schedulerProvider, NotificationsHandler notificationsHandler) {
    return new ActivityViewModel(userRepository, notificationsRepository, chatRepository, schedulerProvider, notificationsHandler);
  }
}
