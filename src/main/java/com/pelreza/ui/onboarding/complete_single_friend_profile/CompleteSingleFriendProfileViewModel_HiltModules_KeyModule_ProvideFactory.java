/*
 * Exposes KeyModule.provide as a Dagger Factory<String>. get() and the static provide() both
 * return the CompleteSingleFriendProfileViewModel key after a non-null check. create() returns one
 * shared instance, created on first use by the nested holder class, which is enough because the
 * factory has no fields.
 */
package com.pelreza.ui.onboarding.complete_single_friend_profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompleteSingleFriendProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CompleteSingleFriendProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null key from KeyModule.provide into an immediate exception
    // rather than a null entry in the set.
    return Preconditions.checkNotNullFromProvides(CompleteSingleFriendProfileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CompleteSingleFriendProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CompleteSingleFriendProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
