/*
 * Exposes the SingleLikedViewModel key string from KeyModule.provide() as a Factory, using one
 * shared instance that is created when create() is first called.
 */
package com.pelreza.ui.home.single_liked;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleLikedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SingleLikedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() ever returns null, so consumers of get() can rely on a
    // non-null key.
    return Preconditions.checkNotNullFromProvides(SingleLikedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SingleLikedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SingleLikedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
