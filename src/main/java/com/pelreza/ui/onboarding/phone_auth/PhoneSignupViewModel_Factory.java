/*
 * Builds PhoneSignupViewModel instances for Dagger: each get() resolves the stored
 * CountryRepository provider and passes the result to the constructor, while newInstance builds
 * one from a repository the caller already has.
 */
package com.pelreza.ui.onboarding.phone_auth;

import com.pelreza.data.repository.CountryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneSignupViewModel_Factory implements Factory<PhoneSignupViewModel> {
  private final Provider<CountryRepository> countryRepositoryProvider;

  public PhoneSignupViewModel_Factory(Provider<CountryRepository> countryRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public PhoneSignupViewModel get() {
    // Nothing is cached, so each call yields a new view model.
    return newInstance(countryRepositoryProvider.get());
  }

  public static PhoneSignupViewModel_Factory create(
      Provider<CountryRepository> countryRepositoryProvider) {
    return new PhoneSignupViewModel_Factory(countryRepositoryProvider);
  }

  public static PhoneSignupViewModel newInstance(CountryRepository countryRepository) {
    return new PhoneSignupViewModel(countryRepository);
  }
}
