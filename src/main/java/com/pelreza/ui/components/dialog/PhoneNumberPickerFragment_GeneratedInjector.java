/*
 * Declares the single method through which a PhoneNumberPickerFragment receives its injected
 * members.
 */
package com.pelreza.ui.components.dialog;

public interface PhoneNumberPickerFragment_GeneratedInjector {
  void injectPhoneNumberPickerFragment(PhoneNumberPickerFragment phoneNumberPickerFragment);
}
