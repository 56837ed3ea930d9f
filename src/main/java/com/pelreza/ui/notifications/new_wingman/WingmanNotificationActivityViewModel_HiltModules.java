/*
 * Registers WingmanNotificationActivityViewModel with Hilt's view model lookup. KeyModule
 * contributes the class name to a set of strings. BindsModule binds the view model as a ViewModel
 * into a map under that same string key.
 */
package com.pelreza.ui.notifications.new_wingman;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WingmanNotificationActivityViewModel_HiltModules {

  private WingmanNotificationActivityViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelreza.ui.notifications.new_wingman.WingmanNotificationActivityViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The map key must stay identical to the string in KeyModule.provide so that both entries
     * refer to this view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.notifications.new_wingman.WingmanNotificationActivityViewModel")
    public abstract ViewModel binds(WingmanNotificationActivityViewModel vm);
  }

}
