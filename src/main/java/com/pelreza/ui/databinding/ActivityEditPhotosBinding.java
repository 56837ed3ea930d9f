/*
 * Binds the activity_edit_photos layout to six typed child views plus its root. Both inflate
 * overloads build the tree and pass its root to bind, which looks up each id in order and
 * constructs the binding only when all six are found. If a view is missing, bind throws a
 * NullPointerException naming the first absent id.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelreza.ui.R;

/**
 * Created only through bind, so every public field refers to a view found in the same inflated
 * tree.
 */
public final class ActivityEditPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddPhotoFromCameraRoll;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final RecyclerView editProfilePictures;

  @NonNull
  public final ImageView icCloseScreen;

  @NonNull
  public final TextView moreThan3NotificationsTitle;

  /**
   * Typed as LinearLayout, so the view with id progress_bar must be a LinearLayout or a subclass
   * of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout progressBar;

  /**
   * Private, so no binding can exist without passing bind's lookups.
   */
  private ActivityEditPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddPhotoFromCameraRoll, @NonNull MaterialButton btnSave,
      @NonNull RecyclerView editProfilePictures, @NonNull ImageView icCloseScreen,
      @NonNull TextView moreThan3NotificationsTitle, @NonNull LinearLayout progressBar) {
    this.rootView = rootView;
    this.btnAddPhotoFromCameraRoll = btnAddPhotoFromCameraRoll;
    this.btnSave = btnSave;
    this.editProfilePictures = editProfilePictures;
    this.icCloseScreen = icCloseScreen;
    this.moreThan3NotificationsTitle = moreThan3NotificationsTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent;
    // attachment, if requested, follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhotosBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Example of the order: if btn_add_photo_from_camera_roll and btn_save are found but
      // edit_profile_pictures is not, id holds R.id.edit_profile_pictures at the break, and that
      // name appears in the exception.
      id = R.id.btn_add_photo_from_camera_roll;
      Button btnAddPhotoFromCameraRoll = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhotoFromCameraRoll == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_profile_pictures;
      RecyclerView editProfilePictures = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePictures == null) {
        break missingId;
      }

      id = R.id.ic_close_screen;
      ImageView icCloseScreen = ViewBindings.findChildViewById(rootView, id);
      if (icCloseScreen == null) {
        break missingId;
      }

      id = R.id.more_than3_notifications_title;
      TextView moreThan3NotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreThan3NotificationsTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new ActivityEditPhotosBinding((ConstraintLayout) rootView, btnAddPhotoFromCameraRoll,
          btnSave, editProfilePictures, icCloseScreen, moreThan3NotificationsTitle, progressBar);
    }
    // Gives the message the full resource name of the failed id instead of its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
