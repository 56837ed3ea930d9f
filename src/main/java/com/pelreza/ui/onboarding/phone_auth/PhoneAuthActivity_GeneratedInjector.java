/*
 * Contract a component implements to inject a given PhoneAuthActivity instance.
 */
package com.pelreza.ui.onboarding.phone_auth;

public interface PhoneAuthActivity_GeneratedInjector {
  void injectPhoneAuthActivity(PhoneAuthActivity phoneAuthActivity);
}
