/*
 * Creates SplashViewModel instances for Dagger from a CountryRepository provider and a
 * UserRepository provider. get fetches one value from each, country first, and passes them to
 * newInstance, which calls the SplashViewModel constructor. create wraps the public constructor.
 */
package com.pelreza.ui.splash;

import com.pelreza.data.repository.CountryRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SplashViewModel_Factory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // A new view model is constructed on every call.
    return newInstance(countryRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<CountryRepository> countryRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SplashViewModel_Factory(countryRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds the view model directly when both repositories are already at hand.
   */
  public static SplashViewModel newInstance(CountryRepository countryRepository,
      UserRepository userRepository) {
    return new SplashViewModel(countryRepository, userRepository);
  }
}
