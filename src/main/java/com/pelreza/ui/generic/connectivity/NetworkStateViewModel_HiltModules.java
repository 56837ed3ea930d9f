/*
 * Registers NetworkStateViewModel for Hilt's ViewModel lookup. KeyModule adds the class name to a
 * String set and BindsModule maps the same name to the ViewModel, so the two strings must agree
 * exactly.
 */
package com.pelreza.ui.generic.connectivity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NetworkStateViewModel_HiltModules {
  private NetworkStateViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey on binds below character for character.
      return "com.pelreza.ui.generic.connectivity.NetworkStateViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger takes the instance from NetworkStateViewModel's own binding and
     * stores it in the map typed as ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.generic.connectivity.NetworkStateViewModel")
    public abstract ViewModel binds(NetworkStateViewModel vm);
  }
}
