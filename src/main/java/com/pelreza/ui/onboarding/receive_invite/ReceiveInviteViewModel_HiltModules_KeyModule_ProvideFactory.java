/*
 * Supplies the ReceiveInviteViewModel key string to Dagger as a stateless, shared
 * `Factory<String>`.
 */
package com.pelreza.ui.onboarding.receive_invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReceiveInviteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReceiveInviteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized by the JVM once, on first use, so every `create` returns the
    // same instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // `checkNotNullFromProvides` throws if the module method ever returns null, so callers always
    // get a non-null key.
    return Preconditions.checkNotNullFromProvides(ReceiveInviteViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReceiveInviteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceiveInviteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
