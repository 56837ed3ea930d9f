/*
 * Exposes KeyModule.provide as a Dagger Factory<String>, so the view model's key can be supplied
 * wherever a provider is needed.
 */
package com.pelreza.ui.screens.single_profile_not_approved;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleProfileNotYetApprovedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SingleProfileNotYetApprovedViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the single shared instance from InstanceHolder, which the JVM creates on the
    // holder's first use; the factory keeps no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(SingleProfileNotYetApprovedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SingleProfileNotYetApprovedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SingleProfileNotYetApprovedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
