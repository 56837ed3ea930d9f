/*
 * Builds an OnboardingProfileRepository from an Android Context, a CoroutineScope and an
 * AppConfigManager. The three providers are stored at construction, and each get resolves them in
 * constructor order and passes the results to newInstance, which calls the constructor directly.
 */
package com.pelreza.data.repository;

import android.content.Context;

import com.pelreza.common.manager.AppConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnboardingProfileRepository_Factory implements Factory<OnboardingProfileRepository> {
  private final Provider<Context> contextProvider;

  /**
   * The scope comes from the graph rather than being created here, so the lifetime of any
   * coroutines the repository starts follows that bound scope.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  public OnboardingProfileRepository_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public OnboardingProfileRepository get() {
    // All three providers are called on every get. A new repository therefore receives whatever
    // Context, scope and AppConfigManager the bindings return at that time.
    return newInstance(contextProvider.get(), coroutineScopeProvider.get(), appConfigManagerProvider.get());
  }

  public static OnboardingProfileRepository_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new OnboardingProfileRepository_Factory(contextProvider, coroutineScopeProvider, appConfigManagerProvider);
  }

  /**
   * Static entry for callers that already hold the three objects. It skips the providers.
   */
  public static OnboardingProfileRepository newInstance(Context context,
      CoroutineScope coroutineScope, AppConfigManager appConfigManager) {
    return new OnboardingProfileRepository(context, coroutineScope, appConfigManager);
  }
}
