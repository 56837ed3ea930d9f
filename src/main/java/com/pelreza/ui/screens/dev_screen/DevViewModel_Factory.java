/*
 * Builds DevViewModel instances from a feed repository provider and a user repository provider,
 * resolving both again on every get call. create wraps the providers in a new factory. newInstance
 * makes the constructor call with values that are already resolved. The argument order, with the
 * feed repository first, must match the DevViewModel constructor.
 */
package com.pelreza.ui.screens.dev_screen;

import com.pelreza.data.repository.FeedRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevViewModel_Factory implements Factory<DevViewModel> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DevViewModel_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DevViewModel get() {
    // Returns a new view model on every call.
    return newInstance(feedRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static DevViewModel_Factory create(Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DevViewModel_Factory(feedRepositoryProvider, userRepositoryProvider);
  }

  public static DevViewModel newInstance(FeedRepository feedRepository,
      UserRepository userRepository) {
    return new DevViewModel(feedRepository, userRepository);
  }
}
