/*
 * Registers ChatIntroduceViewModel through Dagger multibindings in two halves: BindsModule adds
 * the instance to a map of ViewModel keyed by its fully qualified class name, and KeyModule adds
 * that name to a set of strings.
 */
package com.pelreza.ui.screens.profile.chat_introduce;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChatIntroduceViewModel_HiltModules {
  private ChatIntroduceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.screens.profile.chat_introduce.ChatIntroduceViewModel")
    public abstract ViewModel binds(ChatIntroduceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds character for character, since both entries
      // identify the same view model.
      return "com.pelreza.ui.screens.profile.chat_introduce.ChatIntroduceViewModel";
    }
  }
}
