/*
 * Exposes DevViewModel_HiltModules.KeyModule.provide as a Factory of String. create returns one
 * shared instance, which is built lazily through the holder class.
 */
package com.pelreza.ui.screens.dev_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DevViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DevViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, rather than letting null go into the set of keys.
    return Preconditions.checkNotNullFromProvides(DevViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DevViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DevViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
