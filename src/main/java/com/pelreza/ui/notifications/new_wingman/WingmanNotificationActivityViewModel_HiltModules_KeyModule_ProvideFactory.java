/*
 * Exposes the WingmanNotificationActivityViewModel key string as a Dagger Factory. It forwards to
 * KeyModule.provide and fails on a null result.
 */
package com.pelreza.ui.notifications.new_wingman;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WingmanNotificationActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WingmanNotificationActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WingmanNotificationActivityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one shared factory instance. It is created lazily on the first create() call through
   * JVM class initialisation.
   */
  private static final class InstanceHolder {
    private static final WingmanNotificationActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WingmanNotificationActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
