/*
 * Builds WingmanNotificationActivityViewModel for Dagger from a single user repository provider.
 * The provider is read on each get() and its value is passed to newInstance, which calls the
 * constructor.
 */
package com.pelreza.ui.notifications.new_wingman;

import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WingmanNotificationActivityViewModel_Factory implements Factory<WingmanNotificationActivityViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public WingmanNotificationActivityViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public WingmanNotificationActivityViewModel get() {
    // Makes a new view model on every call. Which repository instance it receives depends on the
    // provider's binding.
    return newInstance(userRepositoryProvider.get());
  }

  public static WingmanNotificationActivityViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new WingmanNotificationActivityViewModel_Factory(userRepositoryProvider);
  }

  public static WingmanNotificationActivityViewModel newInstance(UserRepository userRepository) {
    return new WingmanNotificationActivityViewModel(userRepository);
  }
}
