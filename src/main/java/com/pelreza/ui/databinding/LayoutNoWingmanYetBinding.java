/*
 * Holds typed references to the views of the layout_no_wingman_yet layout: two buttons, an image
 * back button with its text label, and a title under a constraint-layout root. Either inflate
 * overload feeds the inflated root to bind. bind resolves the five ids in order and, if any is
 * absent, throws naming the first missing one.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class LayoutNoWingmanYetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addWingmanNow;

  /**
   * backButton is an ImageButton and goBack a plain Button; they are separate ids, and bind
   * requires both.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final Button goBack;

  @NonNull
  public final TextView title;

  private LayoutNoWingmanYetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addWingmanNow, @NonNull ImageButton backButton,
      @NonNull TextView backButtonText, @NonNull Button goBack, @NonNull TextView title) {
    this.rootView = rootView;
    this.addWingmanNow = addWingmanNow;
    this.backButton = backButton;
    this.backButtonText = backButtonText;
    this.goBack = goBack;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoWingmanYetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoWingmanYetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false applies its layout parameters while still
    // handing bind the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_no_wingman_yet, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoWingmanYetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.add_wingman_now;
      Button addWingmanNow = ViewBindings.findChildViewById(rootView, id);
      if (addWingmanNow == null) {
        break missingId;
      }

      // If back_button is missing, add_wingman_now has already been found, id now names
      // back_button, and the remaining three lookups are skipped.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_text;
      TextView backButtonText = ViewBindings.findChildViewById(rootView, id);
      if (backButtonText == null) {
        break missingId;
      }

      id = R.id.go_back;
      Button goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException after all five
      // lookups succeeded.
      return new LayoutNoWingmanYetBinding((ConstraintLayout) rootView, addWingmanNow, backButton,
          backButtonText, goBack, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
