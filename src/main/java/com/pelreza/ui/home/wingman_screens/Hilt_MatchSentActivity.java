/*
 * Base activity that injects MatchSentActivity's fields once a Context becomes available. The
 * constructor registers a listener that calls inject(), which casts this to a component holder,
 * reads its component as MatchSentActivity_GeneratedInjector and passes itself in for injection.
 */
package com.pelreza.ui.home.wingman_screens;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelreza.ui.FullscreenActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MatchSentActivity extends FullscreenActivity {
  /**
   * Guards inject() so that every call after the first does nothing and the fields are filled only
   * once.
   */
  private boolean injected = false;

  Hilt_MatchSentActivity() {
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
      ((MatchSentActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_MatchSentActivity>unsafeCast(this)).generatedComponent()).injectMatchSentActivity(UnsafeCasts.<MatchSentActivity>unsafeCast(this));
    }
  }
}
