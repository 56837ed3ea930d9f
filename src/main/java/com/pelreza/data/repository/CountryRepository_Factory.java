/*
 * Builds a CountryRepository from a single ParseApi. The provider is stored, and it is resolved
 * again on every get.
 */
package com.pelreza.data.repository;

import com.pelreza.data.api.parse.ParseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryRepository_Factory implements Factory<CountryRepository> {
  private final Provider<ParseApi> parseApiProvider;

  public CountryRepository_Factory(Provider<ParseApi> parseApiProvider) {
    this.parseApiProvider = parseApiProvider;
  }

  @Override
  public CountryRepository get() {
    // Each repository built here takes whatever ParseApi the provider returns at that moment.
    return newInstance(parseApiProvider.get());
  }

  public static CountryRepository_Factory create(Provider<ParseApi> parseApiProvider) {
    return new CountryRepository_Factory(parseApiProvider);
  }

  public static CountryRepository newInstance(ParseApi parseApi) {
    return new CountryRepository(parseApi);
  }
}
