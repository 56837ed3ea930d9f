/*
 * Registers BinaryQuestionsViewModel with Hilt by putting its class name into the view model key
 * set and binding the instance into the ViewModel map under that same string.
 */
package com.pelreza.ui.screens.binary_questions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BinaryQuestionsViewModel_HiltModules {
  private BinaryQuestionsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the `@StringKey` on `binds` below, so that the key set and the map describe the
      // same view model.
      return "com.pelreza.ui.screens.binary_questions.BinaryQuestionsViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "com.pelreza.ui.screens.binary_questions.BinaryQuestionsViewModel"
    )
    public abstract ViewModel binds(BinaryQuestionsViewModel vm);
  }
}
