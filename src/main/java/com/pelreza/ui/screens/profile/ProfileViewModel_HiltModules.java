/*
 * Registers ProfileViewModel through Dagger multibindings: BindsModule adds the instance to a map
 * of ViewModel keyed by its class name, and KeyModule adds the same name to a set of strings.
 */
package com.pelreza.ui.screens.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.screens.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds exactly, since the map entry and the set
      // entry stand for the same view model.
      return "com.pelreza.ui.screens.profile.ProfileViewModel";
    }
  }
}
