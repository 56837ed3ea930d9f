/*
 * Binds the list_item_edit_profile_normal_video row: a ShapeableImageView, an ImageView and an
 * ExoPlayer PlayerView inside a ConstraintLayout. inflate builds the view tree, then bind resolves
 * the three children by id in a fixed order, so a binding exists only when all three are present;
 * the first one missing ends the lookup with a NullPointerException.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

/**
 * Binding for list_item_edit_profile_normal_video.
 */
public final class ListItemEditProfileNormalVideoBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to reach it and returns it typed as ConstraintLayout rather
   * than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView borders;

  @NonNull
  public final ImageView deletePhoto;

  @NonNull
  public final PlayerView video;

  private ListItemEditProfileNormalVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView borders, @NonNull ImageView deletePhoto,
      @NonNull PlayerView video) {
    this.rootView = rootView;
    this.borders = borders;
    this.deletePhoto = deletePhoto;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEditProfileNormalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEditProfileNormalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_edit_profile_normal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEditProfileNormalVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view not found: a layout
    // lacking only video reports the video id.
    missingId: {
      id = R.id.borders;
      ShapeableImageView borders = ViewBindings.findChildViewById(rootView, id);
      if (borders == null) {
        break missingId;
      }

      id = R.id.delete_photo;
      ImageView deletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto == null) {
        break missingId;
      }

      id = R.id.video;
      // findChildViewById searches only rootView's descendants, never rootView itself, so a root
      // carrying the video id would not match.
      PlayerView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view of another type, even if
      // all three children exist.
      return new ListItemEditProfileNormalVideoBinding((ConstraintLayout) rootView, borders,
          deletePhoto, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
