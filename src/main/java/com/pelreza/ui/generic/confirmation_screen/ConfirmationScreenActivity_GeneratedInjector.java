/*
 * Declares the single method a component uses to inject the fields of a
 * ConfirmationScreenActivity.
 */
package com.pelreza.ui.generic.confirmation_screen;

public interface ConfirmationScreenActivity_GeneratedInjector {
  void injectConfirmationScreenActivity(ConfirmationScreenActivity activity);
}
