/*
 * Hands the class-name string from AccountOptionsViewModel_HiltModules.KeyModule to Dagger through
 * one shared factory instance.
 */
package com.pelreza.ui.screens.help;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads only on first access, so the single instance is created lazily and
    // once, with class loading making that thread safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so a null never reaches the string set.
    return Preconditions.checkNotNullFromProvides(AccountOptionsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AccountOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
