/*
 * Registers MenuViewModel through Dagger multibindings: BindsModule adds the instance to a map of
 * ViewModel keyed by its class name, and KeyModule adds that name to a set of strings.
 */
package com.pelreza.ui.screens.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MenuViewModel_HiltModules {
  private MenuViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.screens.menu.MenuViewModel")
    public abstract ViewModel binds(MenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds exactly, since both entries name the same
      // view model.
      return "com.pelreza.ui.screens.menu.MenuViewModel";
    }
  }
}
