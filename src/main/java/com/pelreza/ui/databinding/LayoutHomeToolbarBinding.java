/*
 * Holds typed references to the views of the layout_home_toolbar layout: a constraint-layout root
 * carrying thirteen child views, such as titles, profile images, action buttons, separators and a
 * nested toolbar container. Either inflate overload inflates the layout and passes the root to
 * bind. bind walks the thirteen ids in alphabetical order and builds the binding only when every
 * one is found. The container field is not a child at all but the root itself, so it and getRoot
 * return the same object.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class LayoutHomeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind casts the root into this field instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final ImageView dropDownButton;

  @NonNull
  public final ImageButton exitFullscreen;

  @NonNull
  public final View horizontalSeparator;

  @NonNull
  public final ImageButton menu;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final ImageButton rightAction;

  @NonNull
  public final ShapeableImageView teamProfileImage;

  @NonNull
  public final TextView teamProfileTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView title;

  /**
   * A ConstraintLayout nested inside the root and found by id, distinct from container, which is
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout toolbarContainer;

  /**
   * Only bind calls this private constructor, and it passes the root twice: as rootView and as
   * container.
   */
  private LayoutHomeToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View divider, @NonNull MaterialButton done,
      @NonNull ImageView dropDownButton, @NonNull ImageButton exitFullscreen,
      @NonNull View horizontalSeparator, @NonNull ImageButton menu,
      @NonNull ShapeableImageView profileImage, @NonNull ImageButton rightAction,
      @NonNull ShapeableImageView teamProfileImage, @NonNull TextView teamProfileTitle,
      @NonNull TextView textTitle, @NonNull TextView title,
      @NonNull ConstraintLayout toolbarContainer) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.done = done;
    this.dropDownButton = dropDownButton;
    this.exitFullscreen = exitFullscreen;
    this.horizontalSeparator = horizontalSeparator;
    this.menu = menu;
    this.profileImage = profileImage;
    this.rightAction = rightAction;
    this.teamProfileImage = teamProfileImage;
    this.teamProfileTitle = teamProfileTitle;
    this.textTitle = textTitle;
    this.title = title;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so bind receives
    // the inflated toolbar root rather than the parent.
    View root = inflater.inflate(R.layout.layout_home_toolbar, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // No lookup happens here, so a root of another type throws a ClassCastException before any
      // child is searched. container is never the cause of the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is overwritten before each of the thirteen lookups. For example, if done and menu are
      // both missing, the exception names done, the earlier of the two, and menu is never
      // searched.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.drop_down_button;
      ImageView dropDownButton = ViewBindings.findChildViewById(rootView, id);
      if (dropDownButton == null) {
        break missingId;
      }

      id = R.id.exit_fullscreen;
      ImageButton exitFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exitFullscreen == null) {
        break missingId;
      }

      id = R.id.horizontal_separator;
      View horizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSeparator == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.right_action;
      ImageButton rightAction = ViewBindings.findChildViewById(rootView, id);
      if (rightAction == null) {
        break missingId;
      }

      id = R.id.team_profile_image;
      ShapeableImageView teamProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (teamProfileImage == null) {
        break missingId;
      }

      id = R.id.team_profile_title;
      TextView teamProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamProfileTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // title and text_title are separate ids and both must exist. The search is limited to this
      // root's subtree, so a title view in an enclosing layout does not satisfy it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new LayoutHomeToolbarBinding((ConstraintLayout) rootView, container, divider, done,
          dropDownButton, exitFullscreen, horizontalSeparator, menu, profileImage, rightAction,
          teamProfileImage, teamProfileTitle, textTitle, title, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
