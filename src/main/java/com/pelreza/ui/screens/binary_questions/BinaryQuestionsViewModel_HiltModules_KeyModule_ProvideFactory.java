/*
 * Supplies the BinaryQuestionsViewModel key string to Dagger through one shared, stateless
 * factory.
 */
package com.pelreza.ui.screens.binary_questions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BinaryQuestionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BinaryQuestionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder is initialized once, on first access, and every `create` then returns that
    // single instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // `checkNotNullFromProvides` throws instead of passing a null key on to Dagger.
    return Preconditions.checkNotNullFromProvides(BinaryQuestionsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BinaryQuestionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BinaryQuestionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
