/*
 * Base activity that injects the members of NewWingmanNotificationActivity once its context
 * becomes available. The constructor registers a listener that triggers inject(). inject() gets
 * the component from this activity, viewed as a component holder, and asks it to inject this
 * activity.
 */
package com.pelreza.ui.notifications.new_wingman;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelreza.ui.FullscreenActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NewWingmanNotificationActivity extends FullscreenActivity {
  /**
   * Becomes true the first time inject() runs, so later calls do nothing.
   */
  private boolean injected = false;

  Hilt_NewWingmanNotificationActivity() {
    super();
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
      injected = true;
      ((NewWingmanNotificationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectNewWingmanNotificationActivity((NewWingmanNotificationActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
