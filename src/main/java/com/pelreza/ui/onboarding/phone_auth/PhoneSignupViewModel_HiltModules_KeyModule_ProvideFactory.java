/*
 * Exposes KeyModule's class-name string as a Dagger Factory, sharing one stateless instance
 * through a lazily loaded holder class.
 */
package com.pelreza.ui.onboarding.phone_auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneSignupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhoneSignupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException at once if the module method ever returns null, because Dagger
    // forbids null from @Provides methods.
    return Preconditions.checkNotNullFromProvides(PhoneSignupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PhoneSignupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneSignupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
