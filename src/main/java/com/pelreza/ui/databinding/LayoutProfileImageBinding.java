/*
 * Holds typed references to the views of a profile-image layout: an inner container, a caption
 * text view and an image view. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by ID, casts the root and calls the private constructor, so
 * a holder only exists once all three views have been found. Callers can also call bind directly
 * on a view they inflated themselves, as long as its root is a ConstraintLayout.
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

public final class LayoutProfileImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutAddedBy;

  @NonNull
  public final TextView txtPhotoAddedBy;

  @NonNull
  public final ImageView userProfileImage;

  private LayoutProfileImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAddedBy, @NonNull TextView txtPhotoAddedBy,
      @NonNull ImageView userProfileImage) {
    this.rootView = rootView;
    this.layoutAddedBy = layoutAddedBy;
    this.txtPhotoAddedBy = txtPhotoAddedBy;
    this.userProfileImage = userProfileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater use the parent's layout params
    // without adding the view. Adding is done explicitly below, so a call with attachToParent true
    // and a null parent cannot succeed.
    View root = inflater.inflate(R.layout.layout_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first view not
    // found. Only that one is named in the exception below: if the text view and the image are
    // both absent, the message names txt_photo_added_by.
    missingId: {
      id = R.id.layout_added_by;
      ConstraintLayout layoutAddedBy = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddedBy == null) {
        break missingId;
      }

      id = R.id.txt_photo_added_by;
      TextView txtPhotoAddedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtPhotoAddedBy == null) {
        break missingId;
      }

      id = R.id.user_profile_image;
      ImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout,
      // even when all three children were found.
      return new LayoutProfileImageBinding((ConstraintLayout) rootView, layoutAddedBy,
          txtPhotoAddedBy, userProfileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
