/*
 * Holds six providers and turns them into OnboardingViewModel instances. get() reads one value
 * from each provider and forwards them to newInstance(), which calls the constructor with the same
 * argument order. create() is the static route for building the factory from providers, and
 * newInstance() can be called directly when the six dependencies are already in hand.
 */
package com.pelreza.ui.new_onboarding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelreza.data.api.prefs.UserPreferences;
import com.pelreza.data.repository.OnboardingProfileRepository;
import com.pelreza.data.repository.UserRepository;
import com.pelreza.ui.utils.SupportEmailHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Creates a new OnboardingViewModel on each get() call, using six dependencies taken from the
 * providers.
 */
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  /**
   * Each provider field is set once in the constructor and never reassigned, and get() reads the
   * six in declaration order, since Java evaluates arguments left to right.
   */
  private final Provider<OnboardingProfileRepository> onboardingProfileRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SupportEmailHelper> supportEmailHelperProvider;

  /**
   * This factory only passes the scope on; it never cancels or otherwise manages it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created until get() runs.
   */
  public OnboardingViewModel_Factory(
      Provider<OnboardingProfileRepository> onboardingProfileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SupportEmailHelper> supportEmailHelperProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.onboardingProfileRepositoryProvider = onboardingProfileRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.supportEmailHelperProvider = supportEmailHelperProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // All six providers are queried on every call. Whether CoroutineScope or UserPreferences
    // instances are shared depends on how those providers are scoped, not on this factory.
    return newInstance(onboardingProfileRepositoryProvider.get(), userRepositoryProvider.get(), userPreferencesProvider.get(), supportEmailHelperProvider.get(), coroutineScopeProvider.get(), analyticsProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<OnboardingProfileRepository> onboardingProfileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SupportEmailHelper> supportEmailHelperProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    // Every parameter has a distinct provider type, so swapping two arguments here fails to
    // compile rather than silently misrouting a dependency.
    return new OnboardingViewModel_Factory(onboardingProfileRepositoryProvider, userRepositoryProvider, userPreferencesProvider, supportEmailHelperProvider, coroutineScopeProvider, analyticsProvider);
  }

  public static OnboardingViewModel newInstance(
      OnboardingProfileRepository onboardingProfileRepository, UserRepository userRepository,
      UserPreferences userPreferences, SupportEmailHelper supportEmailHelper,
      CoroutineScope coroutineScope, FirebaseAnalytics analytics) {
    // Passes the six values through unchanged and in the same order to the OnboardingViewModel
    // constructor.
    return new OnboardingViewModel(onboardingProfileRepository, userRepository, userPreferences, supportEmailHelper, coroutineScope, analytics);
  }
}
