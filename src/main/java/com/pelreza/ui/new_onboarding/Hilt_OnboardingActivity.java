/*
 * Injects OnboardingActivity's fields once, from the component that the activity exposes.
 */
package com.pelreza.ui.new_onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelreza.ui.FullscreenActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that OnboardingActivity extends so injection runs once a context is available.
 */
public abstract class Hilt_OnboardingActivity extends FullscreenActivity {
  private boolean injected = false;

  Hilt_OnboardingActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, so the listener is already in place when the context becomes
    // available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes any later call a no-op. The cast to GeneratedComponentManagerHolder throws if
    // no superclass implements it.
    if (!injected) {
      injected = true;
      ((OnboardingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectOnboardingActivity(UnsafeCasts.<OnboardingActivity>unsafeCast(this));
    }
  }
}
