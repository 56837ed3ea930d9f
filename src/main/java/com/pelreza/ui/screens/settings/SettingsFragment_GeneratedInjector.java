/*
 * Declares the one method a Dagger component uses to inject a SettingsFragment's fields.
 */
package com.pelreza.ui.screens.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
