/*
 * Registers WingmanAddedSinglePhotoViewModel under one class-name string. BindsModule puts the
 * view model into a map of ViewModel under that key, and KeyModule adds the same string to a set
 * of keys, so keep the two literals identical.
 */
package com.pelreza.ui.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WingmanAddedSinglePhotoViewModel_HiltModules {
  private WingmanAddedSinglePhotoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.notifications.WingmanAddedSinglePhotoViewModel")
    public abstract ViewModel binds(WingmanAddedSinglePhotoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelreza.ui.notifications.WingmanAddedSinglePhotoViewModel";
    }
  }
}
