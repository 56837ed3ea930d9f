/*
 * Declares two Hilt modules for ChooseFriendViewModel. KeyModule adds the class's qualified name
 * to a set of strings. BindsModule puts the view model into a ViewModel map under that same name,
 * so the two strings must stay identical for a lookup by key to find it.
 */
package com.pelreza.ui.onboarding.choose_friend;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseFriendViewModel_HiltModules {
  private ChooseFriendViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelreza.ui.onboarding.choose_friend.ChooseFriendViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.onboarding.choose_friend.ChooseFriendViewModel")
    public abstract ViewModel binds(ChooseFriendViewModel vm);
  }
}
