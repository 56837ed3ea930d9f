/*
 * Binds the list_item_profile row, an ImageView and a TextView under a ConstraintLayout, into
 * final public fields. The inflate overloads build the view and pass its root to bind, which
 * checks both ids before constructing the binding, so a binding is never returned with a missing
 * view.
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
 * Binding for list_item_profile.
 */
public final class ListItemProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileName;

  private ListItemProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profileImage, @NonNull TextView profileName) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.profileName = profileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row cannot be attached, and LayoutInflater ignores the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attaching is requested, so inflate returns the row root rather
    // than the parent.
    View root = inflater.inflate(R.layout.list_item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up first, so when both are absent only profile_image is reported.
    missingId: {
      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ListItemProfileBinding((ConstraintLayout) rootView, profileImage, profileName);
    }
    // id still holds the failed lookup's id here, because only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
