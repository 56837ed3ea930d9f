/*
 * Dagger factory that creates a SingleProfileNotYetApprovedViewModel from a UserRepository
 * provider. get reads the provider on each call and passes the repository to newInstance, which
 * invokes the view model's constructor. create is a static entry point equivalent to the public
 * constructor.
 */
package com.pelreza.ui.screens.single_profile_not_approved;

import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleProfileNotYetApprovedViewModel_Factory implements Factory<SingleProfileNotYetApprovedViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SingleProfileNotYetApprovedViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SingleProfileNotYetApprovedViewModel get() {
    // A new view model is built on every call.
    return newInstance(userRepositoryProvider.get());
  }

  public static SingleProfileNotYetApprovedViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SingleProfileNotYetApprovedViewModel_Factory(userRepositoryProvider);
  }

  public static SingleProfileNotYetApprovedViewModel newInstance(UserRepository userRepository) {
    return new SingleProfileNotYetApprovedViewModel(userRepository);
  }
}
