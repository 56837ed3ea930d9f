/*
 * Wraps the activity_genie layout, whose root is itself a GLSurfaceView, so the binding holds no
 * child views and exposes only that root. inflate builds the layout and passes it to bind, which
 * checks for null and casts.
 */
package com.pelreza.ui.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelreza.ui.R;

public final class ActivityGenieBinding implements ViewBinding {
  @NonNull
  private final GLSurfaceView rootView;

  private ActivityGenieBinding(@NonNull GLSurfaceView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GLSurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_genie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenieBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is the only validation of the argument; the
    // cast below throws ClassCastException if the root is not a GLSurfaceView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityGenieBinding((GLSurfaceView) rootView);
  }
}
