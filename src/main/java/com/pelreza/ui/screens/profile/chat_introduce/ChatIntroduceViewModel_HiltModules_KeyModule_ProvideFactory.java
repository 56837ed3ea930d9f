/*
 * Hands the class-name string from ChatIntroduceViewModel_HiltModules.KeyModule to Dagger through
 * one shared factory instance.
 */
package com.pelreza.ui.screens.profile.chat_introduce;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatIntroduceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChatIntroduceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads only on first access, so the single instance is created lazily and
    // exactly once, with class loading making that thread safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so a null never reaches the string set.
    return Preconditions.checkNotNullFromProvides(ChatIntroduceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChatIntroduceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatIntroduceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
