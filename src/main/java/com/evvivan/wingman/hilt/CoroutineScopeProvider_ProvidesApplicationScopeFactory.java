/*
 * Dagger factory for the application-wide CoroutineScope, which CoroutineScopeProvider makes from
 * the ParseApplication instance. get obtains the application from its provider and passes it to
 * the module. The static create and providesApplicationScope let a component either wire the
 * factory or call the module directly.
 */
package com.evvivan.wingman.hilt;

import com.evvivan.wingman.connection.ParseApplication;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoroutineScopeProvider_ProvidesApplicationScopeFactory implements Factory<CoroutineScope> {
  private final CoroutineScopeProvider module;

  private final Provider<ParseApplication> applicationProvider;

  public CoroutineScopeProvider_ProvidesApplicationScopeFactory(CoroutineScopeProvider module, Provider<ParseApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesApplicationScope(module, applicationProvider.get());
  }

  public static CoroutineScopeProvider_ProvidesApplicationScopeFactory create(CoroutineScopeProvider module, Provider<ParseApplication> applicationProvider) {
    return new CoroutineScopeProvider_ProvidesApplicationScopeFactory(module, applicationProvider);
  }

  public static CoroutineScope providesApplicationScope(CoroutineScopeProvider instance, ParseApplication application) {
    // A null scope from the module becomes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.providesApplicationScope(application));
  }
}
