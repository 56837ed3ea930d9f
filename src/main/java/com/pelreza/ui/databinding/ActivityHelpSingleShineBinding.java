/*
 * Gives typed access to the eleven views of the activity_help_single_shine layout under its
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind looks up each id in
 * a fixed order and builds the binding only when every one is present; otherwise it throws with
 * the name of the first id not found.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

public final class ActivityHelpSingleShineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain Button, while saveButton is a MaterialButton; the lookup in bind casts to
   * whichever type is declared here.
   */
  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final ImageView fullscreenBlurView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final ShapeableImageView imgPhotoResult;

  @NonNull
  public final ShapeableImageView imgSinglePhoto;

  @NonNull
  public final ConstraintLayout photoLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView textHelpUserShine;

  /**
   * Private, and bind is the only caller, after it has checked that every view is non-null.
   */
  private ActivityHelpSingleShineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addButton, @NonNull TextView explanationText,
      @NonNull ImageView fullscreenBlurView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgExit, @NonNull ShapeableImageView imgPhotoResult,
      @NonNull ShapeableImageView imgSinglePhoto, @NonNull ConstraintLayout photoLayout,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton saveButton,
      @NonNull TextView textHelpUserShine) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.explanationText = explanationText;
    this.fullscreenBlurView = fullscreenBlurView;
    this.imgDelete = imgDelete;
    this.imgExit = imgExit;
    this.imgPhotoResult = imgPhotoResult;
    this.imgSinglePhoto = imgSinglePhoto;
    this.photoLayout = photoLayout;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.textHelpUserShine = textHelpUserShine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityHelpSingleShineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpSingleShineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off. When attachToParent is set, the root is added to parent by
    // hand, so parent must not be null, and the returned binding still wraps the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_help_single_shine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpSingleShineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups below decides which id is reported when several are missing. With
    // both img_delete and save_button absent, the exception names img_delete, since its check
    // comes first.
    missingId: {
      id = R.id.add_button;
      // Returns null when no view below rootView carries this id, which triggers the break.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.fullscreen_blur_view;
      ImageView fullscreenBlurView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBlurView == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.img_photo_result;
      ShapeableImageView imgPhotoResult = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoResult == null) {
        break missingId;
      }

      id = R.id.img_single_photo;
      ShapeableImageView imgSinglePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgSinglePhoto == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      ConstraintLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.text_help_user_shine;
      TextView textHelpUserShine = ViewBindings.findChildViewById(rootView, id);
      if (textHelpUserShine == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's root to be a ConstraintLayout; any other root
      // fails here even after all eleven lookups passed.
      return new ActivityHelpSingleShineBinding((ConstraintLayout) rootView, addButton,
          explanationText, fullscreenBlurView, imgDelete, imgExit, imgPhotoResult, imgSinglePhoto,
          photoLayout, progressBar, saveButton, textHelpUserShine);
    }
    // Reached only through a break, when id holds the first missing view's id; the resource name,
    // not the number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
