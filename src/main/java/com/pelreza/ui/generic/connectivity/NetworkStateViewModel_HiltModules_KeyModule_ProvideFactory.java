/*
 * Wraps KeyModule.provide() in a stateless Factory<String> and shares one instance of it.
 */
package com.pelreza.ui.generic.connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkStateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NetworkStateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same lazily created singleton on every call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws an exception if the key method ever yields null instead of returning it.
    return Preconditions.checkNotNullFromProvides(NetworkStateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NetworkStateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetworkStateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
