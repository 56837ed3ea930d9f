/*
 * Builds a ReceiveInviteViewModel for Dagger from three providers: the notifications repository,
 * the user repository and the scheduler provider. `create` wraps the providers once. Each `get`
 * then pulls one value from every provider and passes them through `newInstance` to the
 * constructor.
 */
package com.pelreza.ui.onboarding.receive_invite;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.NotificationsRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReceiveInviteViewModel_Factory implements Factory<ReceiveInviteViewModel> {
  // Each of these three providers is read once per `get` call and is never read during
  // construction.
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ReceiveInviteViewModel_Factory(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ReceiveInviteViewModel get() {
    // The arguments follow the constructor's parameter order. A new view model is built on every
    // call, and nothing here caches it.
    return newInstance(notificationsRepositoryProvider.get(), userRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ReceiveInviteViewModel_Factory create(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ReceiveInviteViewModel_Factory(notificationsRepositoryProvider, userRepositoryProvider, schedulerProvider);
  }

  // Provides a direct way to build the view model with already-resolved dependencies. This factory
  // adds no null check on these arguments.
  public static ReceiveInviteViewModel newInstance(NotificationsRepository notificationsRepository,
      UserRepository userRepository, SchedulerProvider schedulerProvider) {
    return new ReceiveInviteViewModel(notificationsRepository, userRepository, schedulerProvider);
  }
}
