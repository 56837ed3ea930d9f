/*
 * Registers AccountOptionsViewModel through Dagger multibindings in two halves: BindsModule adds
 * the instance to a map of ViewModel keyed by its class name, and KeyModule adds that same name to
 * a set of strings.
 */
package com.pelreza.ui.screens.help;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountOptionsViewModel_HiltModules {
  private AccountOptionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.screens.help.AccountOptionsViewModel")
    public abstract ViewModel binds(AccountOptionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds character for character, since both entries
      // stand for the same view model.
      return "com.pelreza.ui.screens.help.AccountOptionsViewModel";
    }
  }
}
