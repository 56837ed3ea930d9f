/*
 * Exposes KeyModule.provide as a Dagger Factory<String>: get() and the static provide() both
 * return the view model's key string after a non-null check. create() returns one shared instance,
 * built on first use by the nested holder class, since the factory has no state.
 */
package com.pelreza.ui.onboarding.choose_friend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseFriendViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseFriendViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide ever returns null, so a bad key fails
    // here rather than later in the set.
    return Preconditions.checkNotNullFromProvides(ChooseFriendViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChooseFriendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseFriendViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
