/*
 * Registers FeedViewModel in the string-keyed ViewModel map and adds the same name to the key set,
 * so the set lists a key the map can supply.
 */
package com.pelreza.ui.home.feed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedViewModel_HiltModules {
  private FeedViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.home.feed.FeedViewModel")
    public abstract ViewModel binds(FeedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the @StringKey above, otherwise the set names a view model the map
      // cannot return.
      return "com.pelreza.ui.home.feed.FeedViewModel";
    }
  }
}
