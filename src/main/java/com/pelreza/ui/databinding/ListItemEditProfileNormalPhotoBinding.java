/*
 * Holds typed references to the children of the list_item_edit_profile_normal_photo layout: two
 * ImageViews and a ShapeableImageView under a ConstraintLayout root. Both inflate overloads
 * inflate the layout and pass its root to bind, which looks each child up by id and either builds
 * the binding or throws, naming the first id it could not find.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

/**
 * Binding for list_item_edit_profile_normal_photo.
 */
public final class ListItemEditProfileNormalPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addedByWingman;

  @NonNull
  public final ImageView deletePhoto;

  @NonNull
  public final ShapeableImageView image;

  private ListItemEditProfileNormalPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addedByWingman, @NonNull ImageView deletePhoto,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.addedByWingman = addedByWingman;
    this.deletePhoto = deletePhoto;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEditProfileNormalPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ width, height and margins.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEditProfileNormalPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params so the root's layout_ attributes apply, but it is not added
    // yet; the add happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_edit_profile_normal_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEditProfileNormalPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so with both delete_photo and image absent the exception names
    // delete_photo.
    missingId: {
      id = R.id.added_by_wingman;
      ImageView addedByWingman = ViewBindings.findChildViewById(rootView, id);
      if (addedByWingman == null) {
        break missingId;
      }

      id = R.id.delete_photo;
      ImageView deletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto == null) {
        break missingId;
      }

      id = R.id.image;
      // The declared type is taken on trust: a view with id image that is not a ShapeableImageView
      // fails here with ClassCastException, not with the missing-id error.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ListItemEditProfileNormalPhotoBinding((ConstraintLayout) rootView, addedByWingman,
          deletePhoto, image);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // ":id/image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
