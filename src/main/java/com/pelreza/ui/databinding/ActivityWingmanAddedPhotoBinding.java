/*
 * Gives typed access to five views of the activity_wingman_added_photo layout: two text views, a
 * close image, a shaped profile image and a Material button. Both inflate overloads inflate the
 * layout unattached and route through bind. bind checks each id in turn, stops at the first
 * missing one and throws with its resource name. Otherwise it builds the binding with a
 * ConstraintLayout root.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

public final class ActivityWingmanAddedPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * Declared as TextView, so the view with id bottom_button must be a TextView or one of its
   * subclasses. The generic find call's result is cast to this type on assignment.
   */
  @NonNull
  public final TextView bottomButton;

  @NonNull
  public final ImageView icCloseScreen;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final MaterialButton topButton;

  private ActivityWingmanAddedPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView body, @NonNull TextView bottomButton, @NonNull ImageView icCloseScreen,
      @NonNull ShapeableImageView profileImage, @NonNull MaterialButton topButton) {
    this.rootView = rootView;
    this.body = body;
    this.bottomButton = bottomButton;
    this.icCloseScreen = icCloseScreen;
    this.profileImage = profileImage;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWingmanAddedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWingmanAddedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wingman_added_photo, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWingmanAddedPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order body, bottom_button, ic_close_screen, profile_image, top_button. If
    // several ids are missing, the earliest one in this order is named in the exception.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      TextView bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.ic_close_screen;
      ImageView icCloseScreen = ViewBindings.findChildViewById(rootView, id);
      if (icCloseScreen == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.top_button;
      MaterialButton topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityWingmanAddedPhotoBinding((ConstraintLayout) rootView, body, bottomButton,
          icCloseScreen, profileImage, topButton);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
