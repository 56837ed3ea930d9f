/*
 * Declares the injection entry point that fills an OnboardingActivity's dependencies.
 */
package com.pelreza.ui.new_onboarding;

public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
