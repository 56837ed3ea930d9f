/*
 * Wraps the confirmation layout shown when an action completes, with typed fields for its message
 * text, title text and image view. The inflate overloads only inflate the layout resource and pass
 * its root to bind. bind looks up each child by ID and builds the holder, or fails before any
 * instance exists. Every field is final and filled once, so a binding stays tied to the single
 * view tree it was built from.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class LayoutSingleLikedCompleteActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmationMessage;

  @NonNull
  public final TextView confirmationTitle;

  @NonNull
  public final ImageView tickAnimation;

  private LayoutSingleLikedCompleteActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmationMessage, @NonNull TextView confirmationTitle,
      @NonNull ImageView tickAnimation) {
    this.rootView = rootView;
    this.confirmationMessage = confirmationMessage;
    this.confirmationTitle = confirmationTitle;
    this.tickAnimation = tickAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutSingleLikedCompleteActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleLikedCompleteActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach is always false. When
    // attachToParent is true the view is added afterwards through parent.addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_single_liked_complete_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleLikedCompleteActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order message, title, image, and the first null breaks out with id still
    // set to that view's ID. getResourceName turns the integer into a readable resource name for
    // the NullPointerException, so a layout missing only tick_animation reports that name and
    // nothing else.
    missingId: {
      id = R.id.confirmation_message;
      TextView confirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMessage == null) {
        break missingId;
      }

      id = R.id.confirmation_title;
      TextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.tick_animation;
      ImageView tickAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tickAnimation == null) {
        break missingId;
      }

      // The root is cast after all three children are known to exist; a root of another type
      // throws ClassCastException here.
      return new LayoutSingleLikedCompleteActionBinding((ConstraintLayout) rootView,
          confirmationMessage, confirmationTitle, tickAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
