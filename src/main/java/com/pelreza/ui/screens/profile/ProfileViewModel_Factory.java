/*
 * Builds ProfileViewModel objects for Dagger from a UserRepository provider and a
 * SchedulerProvider provider kept in final fields. The create method wraps the two providers in a
 * new factory, and newInstance holds the only constructor call, which get also uses.
 */
package com.pelreza.ui.screens.profile;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Both providers are asked on every call, so each result is a new view model whose
    // dependencies are shared only as far as the providers' scoping allows.
    return newInstance(userRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ProfileViewModel_Factory(userRepositoryProvider, schedulerProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds.
   */
  public static ProfileViewModel newInstance(UserRepository userRepository,
      SchedulerProvider schedulerProvider) {
    return new ProfileViewModel(userRepository, schedulerProvider);
  }
}
