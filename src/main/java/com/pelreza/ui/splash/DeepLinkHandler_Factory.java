/*
 * Builds DeepLinkHandler objects from a UserRepository provider. get reads the provider and passes
 * the repository to newInstance, which calls the DeepLinkHandler constructor. create is a static
 * way to build the factory.
 */
package com.pelreza.ui.splash;

import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkHandler_Factory implements Factory<DeepLinkHandler> {
  private final Provider<UserRepository> userRepositoryProvider;

  public DeepLinkHandler_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DeepLinkHandler get() {
    // A new handler is built on every call.
    return newInstance(userRepositoryProvider.get());
  }

  public static DeepLinkHandler_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new DeepLinkHandler_Factory(userRepositoryProvider);
  }

  public static DeepLinkHandler newInstance(UserRepository userRepository) {
    return new DeepLinkHandler(userRepository);
  }
}
