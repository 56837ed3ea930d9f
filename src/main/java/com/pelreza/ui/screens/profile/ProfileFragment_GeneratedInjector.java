/*
 * Declares the one method through which a ProfileFragment instance receives its injected
 * dependencies.
 */
package com.pelreza.ui.screens.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
