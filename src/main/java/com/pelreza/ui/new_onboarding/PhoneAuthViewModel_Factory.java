/*
 * Creates PhoneAuthViewModel instances from three providers. get() draws a CountryRepository, a
 * UserRepository and a FirebaseLogin, in that order, and hands them to newInstance(), which calls
 * the constructor. create() builds the factory from the providers, and newInstance() serves
 * callers that already hold the three dependencies.
 */
package com.pelreza.ui.new_onboarding;

import com.pelreza.data.login.FirebaseLogin;
import com.pelreza.data.repository.CountryRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneAuthViewModel_Factory implements Factory<PhoneAuthViewModel> {
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FirebaseLogin> firebaseLoginProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public PhoneAuthViewModel_Factory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseLogin> firebaseLoginProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.firebaseLoginProvider = firebaseLoginProvider;
  }

  @Override
  public PhoneAuthViewModel get() {
    // A new ViewModel is built on every call, while whether the FirebaseLogin or repositories are
    // shared between ViewModels depends on how their providers are scoped.
    return newInstance(countryRepositoryProvider.get(), userRepositoryProvider.get(), firebaseLoginProvider.get());
  }

  public static PhoneAuthViewModel_Factory create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseLogin> firebaseLoginProvider) {
    return new PhoneAuthViewModel_Factory(countryRepositoryProvider, userRepositoryProvider, firebaseLoginProvider);
  }

  public static PhoneAuthViewModel newInstance(CountryRepository countryRepository,
      UserRepository userRepository, FirebaseLogin firebaseLogin) {
    return new PhoneAuthViewModel(countryRepository, userRepository, firebaseLogin);
  }
}
