/*
 * Base activity that injects the members of MoreThan3NotificationsActivity once its context
 * becomes available. The constructor registers a listener, and the listener calls inject().
 * inject() treats this activity as a component holder, obtains its component as the injector
 * interface, and passes itself in.
 */
package com.pelreza.ui.notifications.more_than3_notifications;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelreza.ui.FullscreenActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MoreThan3NotificationsActivity extends FullscreenActivity {
  /**
   * Becomes true on the first inject() call, so any repeated call skips injection.
   */
  private boolean injected = false;

  Hilt_MoreThan3NotificationsActivity() {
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
      ((MoreThan3NotificationsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMoreThan3NotificationsActivity((MoreThan3NotificationsActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
