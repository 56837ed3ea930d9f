/*
 * Makes an EditPhotosActivity fill its own fields once a Context is available. The constructor
 * registers a listener that calls inject, and inject asks the activity's component to run the
 * field injection on it.
 */
package com.pelreza.ui.notifications;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelreza.ui.FullscreenActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditPhotosActivity extends FullscreenActivity {
  private boolean injected = false;

  Hilt_EditPhotosActivity() {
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
    // The flag means this method injects at most once per instance, even if it is reached again.
    if (!injected) {
      injected = true;
      ((EditPhotosActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEditPhotosActivity(UnsafeCasts.<EditPhotosActivity>unsafeCast(this));
    }
  }
}
