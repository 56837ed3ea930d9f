/*
 * Binds the activity_receive_invite layout: a header, a body text, a profile image, two buttons, a
 * progress bar and two barriers. These are stored as final fields of a holder rooted at a
 * ConstraintLayout. inflate builds the tree and calls bind. bind resolves the eight children in
 * field order and throws NullPointerException naming the first absent ID. Because of that, no
 * holder is ever returned with a missing view.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

public final class ActivityReceiveInviteBinding implements ViewBinding {
  /**
   * Root passed to bind; getRoot returns it and callers attach or set it as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * Found under the camelCase ID bottomBarrier rather than a snake_case one, so renaming the ID in
   * the layout means changing the lookup in bind too.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final ProgressBar receiveInviteProgressBar;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Must be a Button or a subclass in the layout; the generic lookup casts at assignment and
   * throws ClassCastException otherwise.
   */
  @NonNull
  public final Button topButton;

  private ActivityReceiveInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView body, @NonNull Barrier bottomBarrier, @NonNull Button bottomButton,
      @NonNull TextView header, @NonNull ShapeableImageView profileImage,
      @NonNull ProgressBar receiveInviteProgressBar, @NonNull Barrier topBarrier,
      @NonNull Button topButton) {
    this.rootView = rootView;
    this.body = body;
    this.bottomBarrier = bottomBarrier;
    this.bottomButton = bottomButton;
    this.header = header;
    this.profileImage = profileImage;
    this.receiveInviteProgressBar = receiveInviteProgressBar;
    this.topBarrier = topBarrier;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. A true attachToParent adds the root
    // afterwards and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_receive_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveInviteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The order of the eight lookups decides which ID is reported when more than one view is
    // missing, for example body before header.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.receive_invite_progress_bar;
      ProgressBar receiveInviteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (receiveInviteProgressBar == null) {
        break missingId;
      }

      // Like bottomBarrier, this barrier uses a camelCase ID, unlike the snake_case IDs used by
      // the other views here.
      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.top_button;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new ActivityReceiveInviteBinding((ConstraintLayout) rootView, body, bottomBarrier,
          bottomButton, header, profileImage, receiveInviteProgressBar, topBarrier, topButton);
    }
    // The numeric ID becomes a readable package:type/entry name, e.g. one ending in
    // id/profile_image when the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
