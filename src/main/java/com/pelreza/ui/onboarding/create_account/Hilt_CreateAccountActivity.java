/*
 * Injects CreateAccountActivity's members once, when its context becomes available: the
 * constructor registers a listener whose callback calls inject(), which asks this activity's
 * component to fill the fields.
 */
package com.pelreza.ui.onboarding.create_account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelreza.ui.FullscreenActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateAccountActivity extends FullscreenActivity {
  private boolean injected = false;

  Hilt_CreateAccountActivity() {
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
      ((CreateAccountActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCreateAccountActivity(UnsafeCasts.<CreateAccountActivity>unsafeCast(this));
    }
  }
}
