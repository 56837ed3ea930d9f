/*
 * Registers ConfirmationScreenViewModel with Hilt's ViewModel lookup in two halves. KeyModule adds
 * the class name to a set of String keys, and BindsModule puts the ViewModel into a map under that
 * same name. Both strings have to match exactly for a key to find its map entry.
 */
package com.pelreza.ui.generic.confirmation_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfirmationScreenViewModel_HiltModules {
  private ConfirmationScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey on binds below, or the key would have no matching
      // map entry.
      return "com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body: Dagger fills the map entry from ConfirmationScreenViewModel's own binding,
     * typed as ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenViewModel")
    public abstract ViewModel binds(ConfirmationScreenViewModel vm);
  }
}
