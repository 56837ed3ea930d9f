/*
 * Builds MatchRequestViewModel instances for Dagger from three providers: the user repository, the
 * notifications repository and the scheduler source. The constructor only stores the providers.
 * Each get() call reads one value from each provider and passes the three to newInstance, which
 * hands them to the view model constructor in that same order.
 */
package com.pelreza.ui.notifications.match_request;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.NotificationsRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchRequestViewModel_Factory implements Factory<MatchRequestViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public MatchRequestViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MatchRequestViewModel get() {
    // Every call asks each provider again, so whether two view models share a repository depends
    // on how those providers are bound.
    return newInstance(userRepositoryProvider.get(), notificationsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static MatchRequestViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new MatchRequestViewModel_Factory(userRepositoryProvider, notificationsRepositoryProvider, schedulerProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model without going
   * through providers.
   */
  public static MatchRequestViewModel newInstance(UserRepository userRepository,
      NotificationsRepository notificationsRepository, SchedulerProvider schedulerProvider) {
    return new MatchRequestViewModel(userRepository, notificationsRepository, schedulerProvider);
  }
}
