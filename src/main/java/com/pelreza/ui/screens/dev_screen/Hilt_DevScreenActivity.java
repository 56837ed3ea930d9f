/*
 * Base class for DevScreenActivity that fills in its injected members once the activity's context
 * first becomes available. The constructor registers a listener that calls inject when that
 * happens.
 */
package com.pelreza.ui.screens.dev_screen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelreza.ui.FullscreenActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DevScreenActivity extends FullscreenActivity {
  private boolean injected = false;

  Hilt_DevScreenActivity() {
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
    if (!injected) {
      // The flag is set before injecting, so any later call to inject returns without injecting a
      // second time.
      injected = true;
      ((DevScreenActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDevScreenActivity(UnsafeCasts.<DevScreenActivity>unsafeCast(this));
    }
  }
}
