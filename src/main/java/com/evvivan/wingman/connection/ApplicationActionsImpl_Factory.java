/*
 * Builds ApplicationActionsImpl objects for injection: each get call takes a ParseApplication from
 * the stored provider and passes it to the constructor through newInstance.
 */
package com.evvivan.wingman.connection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationActionsImpl_Factory implements Factory<ApplicationActionsImpl> {
  private final Provider<ParseApplication> applicationProvider;

  public ApplicationActionsImpl_Factory(Provider<ParseApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApplicationActionsImpl get() {
    // The provider is asked on every call, so whether callers share one application depends on how
    // that provider is scoped.
    return newInstance(applicationProvider.get());
  }

  public static ApplicationActionsImpl_Factory create(
      Provider<ParseApplication> applicationProvider) {
    return new ApplicationActionsImpl_Factory(applicationProvider);
  }

  public static ApplicationActionsImpl newInstance(ParseApplication application) {
    return new ApplicationActionsImpl(application);
  }
}
