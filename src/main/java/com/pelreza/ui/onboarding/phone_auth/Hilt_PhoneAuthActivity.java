/*
 * Injects PhoneAuthActivity's members once, when its context becomes available: the constructor
 * registers a listener whose callback calls inject(), which asks this activity's component to fill
 * the fields.
 */
package com.pelreza.ui.onboarding.phone_auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelreza.ui.FullscreenActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PhoneAuthActivity extends FullscreenActivity {
  private boolean injected = false;

  Hilt_PhoneAuthActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag stops a second call, from the listener or from a subclass, from injecting twice.
    if (!injected) {
      injected = true;
      ((PhoneAuthActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPhoneAuthActivity(UnsafeCasts.<PhoneAuthActivity>unsafeCast(this));
    }
  }
}
