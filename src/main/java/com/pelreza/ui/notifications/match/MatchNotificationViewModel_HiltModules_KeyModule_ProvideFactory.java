/*
 * Supplies the match view model's key string through one shared factory. create always returns the
 * instance that InstanceHolder builds lazily. get and provide return KeyModule's string after a
 * non-null check.
 */
package com.pelreza.ui.notifications.match;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MatchNotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MatchNotificationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MatchNotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchNotificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
