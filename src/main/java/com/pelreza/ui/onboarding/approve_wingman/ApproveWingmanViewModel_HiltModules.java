/*
 * Registers ApproveWingmanViewModel with Hilt's view model lookup. KeyModule adds the class name
 * to a set of strings, and BindsModule maps that same string to the view model bound as a
 * ViewModel.
 */
package com.pelreza.ui.onboarding.approve_wingman;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ApproveWingmanViewModel_HiltModules {

  private ApproveWingmanViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelreza.ui.onboarding.approve_wingman.ApproveWingmanViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The string key repeats KeyModule.provide's value exactly, which keeps the set entry and the
     * map entry paired.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.onboarding.approve_wingman.ApproveWingmanViewModel")
    public abstract ViewModel binds(ApproveWingmanViewModel vm);
  }

}
