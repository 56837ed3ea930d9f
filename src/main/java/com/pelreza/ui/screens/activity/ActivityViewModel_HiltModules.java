/*
 * Registers ActivityViewModel with Hilt. One module adds the class name to the view model key set,
 * and the other binds the instance into the ViewModel map under that name.
 */
package com.pelreza.ui.screens.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActivityViewModel_HiltModules {
  private ActivityViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the `@StringKey` below. Otherwise the set entry and the map entry
      // for this view model do not correspond.
      return "com.pelreza.ui.screens.activity.ActivityViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "com.pelreza.ui.screens.activity.ActivityViewModel"
    )
    public abstract ViewModel binds(ActivityViewModel vm);
  }
}
