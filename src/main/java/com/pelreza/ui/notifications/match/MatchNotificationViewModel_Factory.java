/*
 * Builds MatchNotificationViewModel instances from four providers: a user repository, a chat
 * repository, a notifications repository and a scheduler provider. Each get call reads all four
 * providers at that moment and passes the values, in that order, to newInstance, which calls the
 * constructor. Because nothing is kept between calls, every get returns a fresh view model. create
 * is a static shortcut to the constructor.
 */
package com.pelreza.ui.notifications.match;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.ChatRepository;
import com.pelreza.data.repository.NotificationsRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchNotificationViewModel_Factory implements Factory<MatchNotificationViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public MatchNotificationViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MatchNotificationViewModel get() {
    // Providers are queried in constructor order, and a provider that throws ends the call before
    // the view model is built.
    return newInstance(userRepositoryProvider.get(), chatRepositoryProvider.get(), notificationsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static MatchNotificationViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new MatchNotificationViewModel_Factory(userRepositoryProvider, chatRepositoryProvider, notificationsRepositoryProvider, schedulerProvider);
  }

  /**
   * Builds the view model straight from values the caller already holds, bypassing the providers.
   */
  public static MatchNotificationViewModel newInstance(UserRepository userRepository,
      ChatRepository chatRepository, NotificationsRepository notificationsRepository,
      SchedulerProvider schedulerProvider) {
    return new MatchNotificationViewModel(userRepository, chatRepository, notificationsRepository, schedulerProvider);
  }
}
