/*
 * Holds typed references to the message text and update button of the activity_min_version layout.
 * bind builds an instance once both ids are found inside the root, and inflate first inflates the
 * layout and then calls bind.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class ActivityMinVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView minVersionMessage;

  @NonNull
  public final Button minVersionUpdate;

  private ActivityMinVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView minVersionMessage, @NonNull Button minVersionUpdate) {
    this.rootView = rootView;
    this.minVersionMessage = minVersionMessage;
    this.minVersionUpdate = minVersionUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives this layout's root; attaching to parent, if
    // requested, happens afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_min_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks min_version_message and then min_version_update; if the message view is missing, the
   * update button is never looked up and the error names min_version_message.
   */
  @NonNull
  public static ActivityMinVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.min_version_message;
      TextView minVersionMessage = ViewBindings.findChildViewById(rootView, id);
      if (minVersionMessage == null) {
        break missingId;
      }

      id = R.id.min_version_update;
      Button minVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (minVersionUpdate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though both children were found.
      return new ActivityMinVersionBinding((ConstraintLayout) rootView, minVersionMessage,
          minVersionUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
