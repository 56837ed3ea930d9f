/*
 * Registers OnboardingViewModel with Dagger in two parts. BindsModule places it into a ViewModel
 * map keyed by its class-name string, and KeyModule adds that string to a set of keys.
 */
package com.pelreza.ui.new_onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnboardingViewModel_HiltModules {
  private OnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.new_onboarding.OnboardingViewModel")
    public abstract ViewModel binds(OnboardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must be identical to the @StringKey in BindsModule, or the key set and the ViewModel map
      // will not line up.
      return "com.pelreza.ui.new_onboarding.OnboardingViewModel";
    }
  }
}
