/*
 * Wraps KeyModule.provide in a Dagger Factory<String> that has no fields and is shared as one
 * lazily created instance.
 */
package com.pelreza.ui.screens.wingman_team;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WingmanTeamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WingmanTeamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception rather than letting a null key reach the set.
    return Preconditions.checkNotNullFromProvides(WingmanTeamViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WingmanTeamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WingmanTeamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
