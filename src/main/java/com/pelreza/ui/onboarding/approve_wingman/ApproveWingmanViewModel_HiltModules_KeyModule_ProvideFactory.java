/*
 * Exposes the ApproveWingmanViewModel key string as a Dagger Factory. It delegates to
 * KeyModule.provide and rejects a null result.
 */
package com.pelreza.ui.onboarding.approve_wingman;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApproveWingmanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ApproveWingmanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ApproveWingmanViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single shared factory. It is created lazily when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final ApproveWingmanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApproveWingmanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
