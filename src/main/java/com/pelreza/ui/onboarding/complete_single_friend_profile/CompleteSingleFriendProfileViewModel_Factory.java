/*
 * Builds CompleteSingleFriendProfileViewModel instances for Dagger. The constructor stores
 * providers for the Application, the user repository, Firebase analytics, the scheduler provider
 * and user preferences. Each get() call takes one value from every provider and hands them in that
 * order to newInstance, which calls the view model constructor. Unlike the other onboarding
 * factories here, no coroutine context is passed, and user preferences are supplied instead.
 * create wraps the constructor, and newInstance builds the view model from values a caller already
 * holds.
 */
package com.pelreza.ui.onboarding.complete_single_friend_profile;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.api.prefs.UserPreferences;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteSingleFriendProfileViewModel_Factory implements Factory<CompleteSingleFriendProfileViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public CompleteSingleFriendProfileViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public CompleteSingleFriendProfileViewModel get() {
    // Each call queries all five providers and returns a fresh
    // CompleteSingleFriendProfileViewModel; nothing is kept between calls.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), analyticsProvider.get(), schedulerProvider.get(), userPreferencesProvider.get());
  }

  public static CompleteSingleFriendProfileViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new CompleteSingleFriendProfileViewModel_Factory(applicationProvider, userRepositoryProvider, analyticsProvider, schedulerProvider, userPreferencesProvider);
  }

  /**
   * The argument order follows the CompleteSingleFriendProfileViewModel constructor, so a change
   * to that constructor must be mirrored here and in get().
   */
  public static CompleteSingleFriendProfileViewModel newInstance(Application application,
      UserRepository userRepository, FirebaseAnalytics analytics,
      SchedulerProvider schedulerProvider, UserPreferences userPreferences) {
    return new CompleteSingleFriendProfileViewModel(application, userRepository, analytics, schedulerProvider, userPreferences);
  }
}
