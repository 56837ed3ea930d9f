/*
 * Registers HomeViewModel under its fully qualified name in two multibindings. BindsModule adds it
 * to a map from string key to ViewModel, and KeyModule adds the same string to a set of keys. The
 * two strings must stay identical, or a lookup through the key set will miss the map entry.
 */
package com.pelreza.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  /**
   * The private constructor leaves this class as a holder for the two nested modules.
   */
  private HomeViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelreza.ui.home.HomeViewModel";
    }
  }
}
