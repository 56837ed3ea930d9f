/*
 * Declares the one call that fills in a DevScreenActivity's injected members.
 */
package com.pelreza.ui.screens.dev_screen;

public interface DevScreenActivity_GeneratedInjector {
  void injectDevScreenActivity(DevScreenActivity devScreenActivity);
}
