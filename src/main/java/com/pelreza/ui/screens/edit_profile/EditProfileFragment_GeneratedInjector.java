/*
 * Declares the one call that fills in an EditProfileFragment's injected members.
 */
package com.pelreza.ui.screens.edit_profile;

public interface EditProfileFragment_GeneratedInjector {
  void injectEditProfileFragment(EditProfileFragment editProfileFragment);
}
