/*
 * Provides the PhoneAuthViewModel key string from KeyModule.provide() as a Factory, with every
 * create() call returning one shared instance that is built on first access.
 */
package com.pelreza.ui.new_onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhoneAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if the @Provides method returns null, so get() always returns a
    // non-null key.
    return Preconditions.checkNotNullFromProvides(PhoneAuthViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PhoneAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneAuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
