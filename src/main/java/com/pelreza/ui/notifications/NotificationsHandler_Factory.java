/*
 * Builds NotificationsHandler instances from four providers: a user repository, a notifications
 * repository, a scheduler provider and a NotificationsNavigator. get asks each provider for a
 * value at the time of the call and passes the four values in that fixed order to newInstance,
 * which runs the constructor. create is only a static shortcut to the constructor. Nothing is
 * cached, so each get call yields a new handler.
 */
package com.pelreza.ui.notifications;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.NotificationsRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsHandler_Factory implements Factory<NotificationsHandler> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<NotificationsNavigator> notificationsNavigatorProvider;

  public NotificationsHandler_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<NotificationsNavigator> notificationsNavigatorProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.notificationsNavigatorProvider = notificationsNavigatorProvider;
  }

  @Override
  public NotificationsHandler get() {
    // Providers are read in constructor order, and one that throws stops the build before any
    // handler exists.
    return newInstance(userRepositoryProvider.get(), notificationsRepositoryProvider.get(), schedulerProvider.get(), notificationsNavigatorProvider.get());
  }

  public static NotificationsHandler_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<NotificationsNavigator> notificationsNavigatorProvider) {
    return new NotificationsHandler_Factory(userRepositoryProvider, notificationsRepositoryProvider, schedulerProvider, notificationsNavigatorProvider);
  }

  /**
   * Lets callers that already hold the four values build a handler without going through
   * providers.
   */
  public static NotificationsHandler newInstance(UserRepository userRepository,
      NotificationsRepository notificationsRepository, SchedulerProvider schedulerProvider,
      NotificationsNavigator notificationsNavigator) {
    return new NotificationsHandler(userRepository, notificationsRepository, schedulerProvider, notificationsNavigator);
  }
}
