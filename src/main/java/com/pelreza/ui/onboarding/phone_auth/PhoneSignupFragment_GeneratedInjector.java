/*
 * Contract a component implements to inject a given PhoneSignupFragment instance.
 */
package com.pelreza.ui.onboarding.phone_auth;

public interface PhoneSignupFragment_GeneratedInjector {
  void injectPhoneSignupFragment(PhoneSignupFragment phoneSignupFragment);
}
