/*
 * Creates ContactListViewModel instances from six providers. get() resolves the Application,
 * FeedRepository, UserRepository, CountryRepository, FirebaseAnalytics and SchedulerProvider, then
 * passes them to newInstance, which calls the constructor. create() only stores the providers, so
 * no dependency is resolved until get() is called.
 */
package com.pelreza.ui.generic.contact_list;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.CountryRepository;
import com.pelreza.data.repository.FeedRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactListViewModel_Factory implements Factory<ContactListViewModel> {
  /**
   * The six provider fields are kept in the same order as the constructor parameters they feed.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ContactListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.applicationProvider = applicationProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ContactListViewModel get() {
    // Resolves all six providers on each call, in constructor order, and returns a new ViewModel.
    // A provider that fails makes the whole call fail before any ViewModel is built.
    return newInstance(applicationProvider.get(), feedRepositoryProvider.get(), userRepositoryProvider.get(), countryRepositoryProvider.get(), analyticsProvider.get(), schedulerProvider.get());
  }

  public static ContactListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Argument order has to match the constructor exactly: several parameters are distinct
    // repository types, so swapping two fails to compile rather than passing the wrong object.
    return new ContactListViewModel_Factory(applicationProvider, feedRepositoryProvider, userRepositoryProvider, countryRepositoryProvider, analyticsProvider, schedulerProvider);
  }

  public static ContactListViewModel newInstance(Application application,
      FeedRepository feedRepository, UserRepository userRepository,
      CountryRepository countryRepository, FirebaseAnalytics analytics,
      SchedulerProvider schedulerProvider) {
    // Static, so a caller holding all six dependencies can build the ViewModel directly without a
    // factory.
    return new ContactListViewModel(application, feedRepository, userRepository, countryRepository, analytics, schedulerProvider);
  }
}
