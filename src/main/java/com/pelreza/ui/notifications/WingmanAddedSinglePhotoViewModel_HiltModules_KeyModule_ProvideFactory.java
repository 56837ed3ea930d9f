/*
 * Hands out the view model's key string through one shared factory. create returns the single
 * instance held by InstanceHolder, which is built lazily. get and provide both return KeyModule's
 * string after a non-null check.
 */
package com.pelreza.ui.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WingmanAddedSinglePhotoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WingmanAddedSinglePhotoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WingmanAddedSinglePhotoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WingmanAddedSinglePhotoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WingmanAddedSinglePhotoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
