/*
 * Builds a BinaryQuestionsViewModel for Dagger from providers of the notifications repository, the
 * user repository and the scheduler provider. `create` stores the providers, and each `get`
 * resolves one value from each and hands them to `newInstance`, which runs the constructor.
 */
package com.pelreza.ui.screens.binary_questions;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.NotificationsRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BinaryQuestionsViewModel_Factory implements Factory<BinaryQuestionsViewModel> {
  // Each of these providers is held unchanged and read only inside `get`.
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public BinaryQuestionsViewModel_Factory(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BinaryQuestionsViewModel get() {
    // The argument order matches the constructor. A new view model instance results from every
    // call, because nothing is cached.
    return newInstance(notificationsRepositoryProvider.get(), userRepositoryProvider.get(), schedulerProvider.get());
  }

  public static BinaryQuestionsViewModel_Factory create(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new BinaryQuestionsViewModel_Factory(notificationsRepositoryProvider, userRepositoryProvider, schedulerProvider);
  }

  // Builds the view model from already-resolved values. It performs no null checks itself.
  public static BinaryQuestionsViewModel newInstance(NotificationsRepository notificationsRepository,
      UserRepository userRepository, SchedulerProvider schedulerProvider) {
    return new BinaryQuestionsViewModel(notificationsRepository, userRepository, schedulerProvider);
  }
}
