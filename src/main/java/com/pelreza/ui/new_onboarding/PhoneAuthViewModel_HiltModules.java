/*
 * Registers PhoneAuthViewModel with Dagger in two parts. BindsModule puts it into a ViewModel map
 * under its class-name string, and KeyModule adds the same string to a set of keys.
 */
package com.pelreza.ui.new_onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhoneAuthViewModel_HiltModules {
  private PhoneAuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.new_onboarding.PhoneAuthViewModel")
    public abstract ViewModel binds(PhoneAuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the @StringKey in BindsModule exactly, otherwise the key set and the
      // ViewModel map disagree.
      return "com.pelreza.ui.new_onboarding.PhoneAuthViewModel";
    }
  }
}
