/*
 * Registers MatchNotificationViewModel under its class-name string. BindsModule adds the view
 * model to a ViewModel map keyed by that string, and KeyModule adds the same string to a set of
 * keys, so both literals have to match exactly.
 */
package com.pelreza.ui.notifications.match;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MatchNotificationViewModel_HiltModules {
  private MatchNotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.notifications.match.MatchNotificationViewModel")
    public abstract ViewModel binds(MatchNotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelreza.ui.notifications.match.MatchNotificationViewModel";
    }
  }
}
