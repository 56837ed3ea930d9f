/*
 * Holds typed references to the views of the activity_fast_track layout, so callers can reach them
 * without doing their own id lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up each required id beneath the root and either returns a fully filled
 * binding or throws, naming the first id it could not find. All fields are final and set once by
 * the private constructor, so a binding can only be obtained through inflate or bind.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.pelreza.ui.R;

public final class ActivityFastTrackBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; callers reach it only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addPhoto;

  @NonNull
  public final ShapeableImageView btnEdit;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final ShapeableImageView imgSinglePhoto;

  @NonNull
  public final ToolTipRelativeLayout layoutTapToEditPopup;

  @NonNull
  public final TextView meet;

  @NonNull
  public final TextView sSingleFriend;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final TextView singleBio;

  @NonNull
  public final TextView singleContact;

  @NonNull
  public final EditText singleName;

  @NonNull
  public final ConstraintLayout singleNameContainer;

  @NonNull
  public final MaterialButton takeScreenshot;

  @NonNull
  public final EditText wingmanContact;

  @NonNull
  public final EditText wingmanName;

  @NonNull
  public final ConstraintLayout wingmanNameContainer;

  private ActivityFastTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addPhoto, @NonNull ShapeableImageView btnEdit,
      @NonNull ConstraintLayout buttonContainer, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout imageContainer, @NonNull ImageView imgExit,
      @NonNull ShapeableImageView imgSinglePhoto,
      @NonNull ToolTipRelativeLayout layoutTapToEditPopup, @NonNull TextView meet,
      @NonNull TextView sSingleFriend, @NonNull ScrollView scrollView, @NonNull MaterialButton share,
      @NonNull TextView singleBio, @NonNull TextView singleContact, @NonNull EditText singleName,
      @NonNull ConstraintLayout singleNameContainer, @NonNull MaterialButton takeScreenshot,
      @NonNull EditText wingmanContact, @NonNull EditText wingmanName,
      @NonNull ConstraintLayout wingmanNameContainer) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.btnEdit = btnEdit;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.imageContainer = imageContainer;
    this.imgExit = imgExit;
    this.imgSinglePhoto = imgSinglePhoto;
    this.layoutTapToEditPopup = layoutTapToEditPopup;
    this.meet = meet;
    this.sSingleFriend = sSingleFriend;
    this.scrollView = scrollView;
    this.share = share;
    this.singleBio = singleBio;
    this.singleContact = singleContact;
    this.singleName = singleName;
    this.singleNameContainer = singleNameContainer;
    this.takeScreenshot = takeScreenshot;
    this.wingmanContact = wingmanContact;
    this.wingmanName = wingmanName;
    this.wingmanNameContainer = wingmanNameContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFastTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here. A given parent is used only so the inflater can
    // build matching layout params for the root, and attaching is done by hand below, so inflate
    // returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_fast_track, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws for a missing id, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFastTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so at a break it still names the view that was not found.
    // For example, if add_photo and btn_edit are found but button_container is not, the block
    // exits with id equal to R.id.button_container, and the views after it are never searched for.
    missingId: {
      id = R.id.add_photo;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is absent. The result is cast to the declared type, so a view of another class
      // under this id fails with a ClassCastException instead of taking the missing-id path.
      MaterialButton addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ShapeableImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.img_single_photo;
      ShapeableImageView imgSinglePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgSinglePhoto == null) {
        break missingId;
      }

      id = R.id.layout_tap_to_edit_popup;
      ToolTipRelativeLayout layoutTapToEditPopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutTapToEditPopup == null) {
        break missingId;
      }

      id = R.id.meet;
      TextView meet = ViewBindings.findChildViewById(rootView, id);
      if (meet == null) {
        break missingId;
      }

      id = R.id.s_single_friend;
      TextView sSingleFriend = ViewBindings.findChildViewById(rootView, id);
      if (sSingleFriend == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.single_bio;
      TextView singleBio = ViewBindings.findChildViewById(rootView, id);
      if (singleBio == null) {
        break missingId;
      }

      id = R.id.single_contact;
      TextView singleContact = ViewBindings.findChildViewById(rootView, id);
      if (singleContact == null) {
        break missingId;
      }

      id = R.id.single_name;
      EditText singleName = ViewBindings.findChildViewById(rootView, id);
      if (singleName == null) {
        break missingId;
      }

      id = R.id.single_name_container;
      ConstraintLayout singleNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleNameContainer == null) {
        break missingId;
      }

      id = R.id.take_screenshot;
      MaterialButton takeScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (takeScreenshot == null) {
        break missingId;
      }

      id = R.id.wingman_contact;
      EditText wingmanContact = ViewBindings.findChildViewById(rootView, id);
      if (wingmanContact == null) {
        break missingId;
      }

      id = R.id.wingman_name;
      EditText wingmanName = ViewBindings.findChildViewById(rootView, id);
      if (wingmanName == null) {
        break missingId;
      }

      id = R.id.wingman_name_container;
      ConstraintLayout wingmanNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (wingmanNameContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException if bind is given any other view.
      return new ActivityFastTrackBinding((ConstraintLayout) rootView, addPhoto, btnEdit,
          buttonContainer, container, imageContainer, imgExit, imgSinglePhoto, layoutTapToEditPopup,
          meet, sSingleFriend, scrollView, share, singleBio, singleContact, singleName,
          singleNameContainer, takeScreenshot, wingmanContact, wingmanName, wingmanNameContainer);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full name, of the
    // form package:id/button_container, so the message names the layout entry rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers need not declare it, and a
    // partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
