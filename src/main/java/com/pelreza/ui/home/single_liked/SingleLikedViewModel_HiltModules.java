/*
 * Registers SingleLikedViewModel with Dagger twice over. BindsModule adds it to a ViewModel map
 * under its class-name string, and KeyModule contributes the same string to a key set.
 */
package com.pelreza.ui.home.single_liked;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SingleLikedViewModel_HiltModules {
  private SingleLikedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.home.single_liked.SingleLikedViewModel")
    public abstract ViewModel binds(SingleLikedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey value in BindsModule exactly; otherwise the key set names an
      // entry the map does not hold.
      return "com.pelreza.ui.home.single_liked.SingleLikedViewModel";
    }
  }
}
