/*
 * Registers DevViewModel with Dagger in two ways. BindsModule puts it into a map of ViewModel
 * bindings, keyed by its fully qualified class name. KeyModule adds that same name to a set of
 * strings.
 */
package com.pelreza.ui.screens.dev_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DevViewModel_HiltModules {
  private DevViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.screens.dev_screen.DevViewModel")
    public abstract ViewModel binds(DevViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelreza.ui.screens.dev_screen.DevViewModel";
    }
  }
}
