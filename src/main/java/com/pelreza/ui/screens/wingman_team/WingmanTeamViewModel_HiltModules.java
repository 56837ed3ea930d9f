/*
 * Adds WingmanTeamViewModel to Hilt's string-keyed ViewModel map through BindsModule, and adds the
 * matching class-name key to a string set through KeyModule.
 */
package com.pelreza.ui.screens.wingman_team;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WingmanTeamViewModel_HiltModules {
  private WingmanTeamViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.screens.wingman_team.WingmanTeamViewModel")
    public abstract ViewModel binds(WingmanTeamViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string and the @StringKey on binds must stay identical for the map entry and the set
      // entry to line up.
      return "com.pelreza.ui.screens.wingman_team.WingmanTeamViewModel";
    }
  }
}
