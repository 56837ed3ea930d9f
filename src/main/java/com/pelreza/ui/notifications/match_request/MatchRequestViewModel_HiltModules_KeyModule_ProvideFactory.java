/*
 * Supplies the MatchRequestViewModel key string as a Dagger Factory. It delegates to
 * KeyModule.provide and rejects a null result through checkNotNullFromProvides.
 */
package com.pelreza.ui.notifications.match_request;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MatchRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MatchRequestViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the single shared factory until create() first reads it,
   * relying on JVM class initialisation.
   */
  private static final class InstanceHolder {
    private static final MatchRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
