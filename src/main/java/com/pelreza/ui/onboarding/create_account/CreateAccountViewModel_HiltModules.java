/*
 * Registers CreateAccountViewModel with Hilt: KeyModule adds its class name to a string set, and
 * BindsModule maps that same name to it as a ViewModel.
 */
package com.pelreza.ui.onboarding.create_account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateAccountViewModel_HiltModules {
  private CreateAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey string below so that both entries name the same view model.
      return "com.pelreza.ui.onboarding.create_account.CreateAccountViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.onboarding.create_account.CreateAccountViewModel")
    public abstract ViewModel binds(CreateAccountViewModel vm);
  }
}
