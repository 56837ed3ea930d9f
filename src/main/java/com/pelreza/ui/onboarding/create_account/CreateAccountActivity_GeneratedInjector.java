/*
 * Contract a component implements to inject a given CreateAccountActivity instance.
 */
package com.pelreza.ui.onboarding.create_account;

public interface CreateAccountActivity_GeneratedInjector {
  void injectCreateAccountActivity(CreateAccountActivity createAccountActivity);
}
