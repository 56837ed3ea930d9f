/*
 * Injects HomeActivity's fields once, as soon as the activity's context becomes available, by
 * asking the activity for its component and calling that component's injector. The injected flag
 * keeps later calls to inject() from writing the fields a second time.
 */
package com.pelreza.ui.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelreza.ui.screens.profile.FeedProfileInterface;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeActivity extends FeedProfileInterface {
  private boolean injected = false;

  Hilt_HomeActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registering in the constructor means the listener is in place before onCreate runs, so
    // injection happens during onCreate and the fields are set before code that follows
    // super.onCreate.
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
      // The flag is set before injecting, so a repeated call does nothing. The casts assume this
      // object is a GeneratedComponentManagerHolder and a HomeActivity; otherwise they throw
      // ClassCastException.
      injected = true;
      ((HomeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectHomeActivity(UnsafeCasts.<HomeActivity>unsafeCast(this));
    }
  }
}
