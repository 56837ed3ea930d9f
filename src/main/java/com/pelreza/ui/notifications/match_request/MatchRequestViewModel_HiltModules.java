/*
 * Registers MatchRequestViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule adds the class name to a set of strings. BindsModule puts the view model into a map
 * under that same string.
 */
package com.pelreza.ui.notifications.match_request;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MatchRequestViewModel_HiltModules {

  private MatchRequestViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelreza.ui.notifications.match_request.MatchRequestViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The map key repeats the exact string that KeyModule.provide returns, so the set entry and
     * the map entry name the same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.notifications.match_request.MatchRequestViewModel")
    public abstract ViewModel binds(MatchRequestViewModel vm);
  }

}
