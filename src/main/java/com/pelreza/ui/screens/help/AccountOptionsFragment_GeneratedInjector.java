/*
 * Declares the one method through which an AccountOptionsFragment instance receives its injected
 * dependencies.
 */
package com.pelreza.ui.screens.help;

public interface AccountOptionsFragment_GeneratedInjector {
  void injectAccountOptionsFragment(AccountOptionsFragment accountOptionsFragment);
}
