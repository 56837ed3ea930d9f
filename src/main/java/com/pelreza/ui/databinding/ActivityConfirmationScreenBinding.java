/*
 * Binds the five child views of the activity_confirmation_screen layout to typed fields. Inflate
 * creates the layout and passes its root to bind, and bind finds each child by id before calling
 * the constructor. A missing child ends in a NullPointerException naming its id.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelreza.ui.R;

/**
 * Fields are fixed at construction, and an instance exists only if bind found all five views.
 */
public final class ActivityConfirmationScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView fullscreenBlurView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityConfirmationScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull ImageView fullscreenBlurView,
      @NonNull ImageView icon, @NonNull MaterialTextView message,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.fullscreenBlurView = fullscreenBlurView;
    this.icon = icon;
    this.message = message;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here. With attachToParent true it must be
    // non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_confirmation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmationScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in id.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_blur_view;
      ImageView fullscreenBlurView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBlurView == null) {
        break missingId;
      }

      // Ids are checked in alphabetical order. If continue_button and icon are both absent, only
      // continue_button is reported.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting to ConstraintLayout comes after all lookups, so a root of a different type gets a
      // ClassCastException instead of the missing-view message.
      return new ActivityConfirmationScreenBinding((ConstraintLayout) rootView, continueButton,
          fullscreenBlurView, icon, message, progressBar);
    }
    // Resolves the id that broke out of the block to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
