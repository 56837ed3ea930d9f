/*
 * Exposes KeyModule.provide() as a Factory<String>, handing out one shared factory instance
 * because the factory holds no state.
 */
package com.pelreza.ui.generic.confirmation_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmationScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmationScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws an exception if the module method ever returns null, since a @Provides method may not
    // yield null.
    return Preconditions.checkNotNullFromProvides(ConfirmationScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder on first access, so the singleton is created when create()
     * is first called.
     */
    private static final ConfirmationScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmationScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
