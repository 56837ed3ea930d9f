/*
 * Resolves the two children of the list_item_feed_mode layout, an ImageView and a TextView, from a
 * ConstraintLayout root into final public fields. Inflation always funnels into bind, and bind
 * either returns a complete binding or throws NullPointerException naming the first missing id, so
 * callers never see a binding with a null view.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

/**
 * Binding for list_item_feed_mode.
 */
public final class ListItemFeedModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView teamProfileImage;

  @NonNull
  public final TextView teamProfileTitle;

  private ListItemFeedModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView teamProfileImage, @NonNull TextView teamProfileTitle) {
    this.rootView = rootView;
    this.teamProfileImage = teamProfileImage;
    this.teamProfileTitle = teamProfileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so attachToParent false is the only safe choice and the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_feed_mode, parent, false);
    if (attachToParent) {
      // Manual add after inflation keeps the return value the row's root, whichever way the caller
      // attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedModeBinding bind(@NonNull View rootView) {
    int id;
    // team_profile_image is checked first: if both children are missing the error names the image,
    // not the title.
    missingId: {
      id = R.id.team_profile_image;
      ImageView teamProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (teamProfileImage == null) {
        break missingId;
      }

      id = R.id.team_profile_title;
      // A non-ViewGroup rootView finds no children at all, so the first lookup fails and the image
      // id is reported.
      TextView teamProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamProfileTitle == null) {
        break missingId;
      }

      // Instances come only from here, after both lookups succeed, because the constructor is
      // private.
      return new ListItemFeedModeBinding((ConstraintLayout) rootView, teamProfileImage,
          teamProfileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
