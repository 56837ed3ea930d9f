/*
 * Makes SingleProfileNotYetApprovedViewModel findable through Hilt. BindsModule puts the view
 * model into a string-keyed ViewModel map, and KeyModule contributes the same class-name string to
 * a set of keys, so the two entries are tied by that shared string.
 */
package com.pelreza.ui.screens.single_profile_not_approved;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SingleProfileNotYetApprovedViewModel_HiltModules {
  private SingleProfileNotYetApprovedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.screens.single_profile_not_approved.SingleProfileNotYetApprovedViewModel")
    public abstract ViewModel binds(SingleProfileNotYetApprovedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey value on binds character for character.
      return "com.pelreza.ui.screens.single_profile_not_approved.SingleProfileNotYetApprovedViewModel";
    }
  }
}
