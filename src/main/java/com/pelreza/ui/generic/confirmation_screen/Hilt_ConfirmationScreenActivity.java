/*
 * Injects ConfirmationScreenActivity's fields once its context is available. The constructor
 * registers a listener, the listener calls inject(), and inject() asks the activity's component
 * for the matching injector. Because inject() overrides FullscreenActivity's method, it may also
 * be reached from there, and the flag keeps injection to one run per activity.
 */
package com.pelreza.ui.generic.confirmation_screen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelreza.ui.FullscreenActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConfirmationScreenActivity extends FullscreenActivity {
  /**
   * Starts false for each activity instance and flips to true on the first inject() call.
   */
  private boolean injected = false;

  Hilt_ConfirmationScreenActivity() {
    super();

    // Runs in the constructor so the listener is registered before the activity's context is
    // attached.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so a second call returns at once. The casts require this
    // object to implement GeneratedComponentManagerHolder and its component to implement
    // ConfirmationScreenActivity_GeneratedInjector; otherwise a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((ConfirmationScreenActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectConfirmationScreenActivity(((ConfirmationScreenActivity) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}
