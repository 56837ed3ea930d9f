/*
 * Builds AccountOptionsViewModel objects for Dagger by pulling an Application, a UserRepository
 * and a FirebaseAnalytics from three stored providers whenever get is called. The create method
 * wraps those providers in a new factory, and newInstance holds the only constructor call, so get
 * and any direct caller build the view model the same way.
 */
package com.pelreza.ui.screens.help;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountOptionsViewModel_Factory implements Factory<AccountOptionsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public AccountOptionsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AccountOptionsViewModel get() {
    // Every call asks each provider afresh, so whether the three dependencies are shared or new
    // depends on how those providers are scoped, while the view model itself is always a new
    // object.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), analyticsProvider.get());
  }

  public static AccountOptionsViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new AccountOptionsViewModel_Factory(applicationProvider, userRepositoryProvider, analyticsProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without any
   * providers.
   */
  public static AccountOptionsViewModel newInstance(Application application,
      UserRepository userRepository, FirebaseAnalytics analytics) {
    return new AccountOptionsViewModel(application, userRepository, analytics);
  }
}
