/*
 * Holds typed references to the five child views of the list_item_wingman_info layout: a Button,
 * an ImageView, a ShapeableImageView and two TextViews. Callers inflate through one of the static
 * inflate methods, or pass an existing root to bind, and then read the public final fields. bind
 * fails with an exception rather than return a holder with a missing view.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

public final class ListItemWingmanInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button askWingman;

  @NonNull
  public final ImageView editWingmanSays;

  @NonNull
  public final TextView friendFor;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final TextView profileName;

  /**
   * Private, so instances come only from bind, which runs after every lookup has returned a
   * non-null view.
   */
  private ListItemWingmanInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button askWingman,
      @NonNull ImageView editWingmanSays, @NonNull TextView friendFor,
      @NonNull ShapeableImageView profileImage, @NonNull TextView profileName) {
    this.rootView = rootView;
    this.askWingman = askWingman;
    this.editWingmanSays = editWingmanSays;
    this.friendFor = friendFor;
    this.profileImage = profileImage;
    this.profileName = profileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWingmanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWingmanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout parameters; if
    // attachToParent is true the view is added manually, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_wingman_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWingmanInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming exactly the view that was not found;
    // views checked later are never searched. If askWingman resolves but editWingmanSays does not,
    // the exception names edit_wingman_says.
    missingId: {
      id = R.id.ask_wingman;
      Button askWingman = ViewBindings.findChildViewById(rootView, id);
      if (askWingman == null) {
        break missingId;
      }

      id = R.id.edit_wingman_says;
      ImageView editWingmanSays = ViewBindings.findChildViewById(rootView, id);
      if (editWingmanSays == null) {
        break missingId;
      }

      id = R.id.friend_for;
      TextView friendFor = ViewBindings.findChildViewById(rootView, id);
      if (friendFor == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      return new ListItemWingmanInfoBinding((ConstraintLayout) rootView, askWingman,
          editWingmanSays, friendFor, profileImage, profileName);
    }
    // getResourceName renders the id as package:type/entry for the message; the exception is a
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
