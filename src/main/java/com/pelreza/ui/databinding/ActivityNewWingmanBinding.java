/*
 * Wraps the views of the activity_new_wingman layout in typed final fields, so callers don't
 * repeat ID lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each required child by ID, throws at the first one absent, and otherwise builds an
 * immutable holder. getRoot returns the ConstraintLayout root, so a holder exists only when all
 * six children were found.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

public final class ActivityNewWingmanBinding implements ViewBinding {
  /**
   * The view given to bind, kept as the layout's root; the cast in bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView newSingleBody;

  @NonNull
  public final Button newSingleContinue;

  @NonNull
  public final ShapeableImageView newSingleProfileImage;

  @NonNull
  public final TextView newSingleTitle;

  @NonNull
  public final Barrier topBarrier;

  private ActivityNewWingmanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull TextView newSingleBody,
      @NonNull Button newSingleContinue, @NonNull ShapeableImageView newSingleProfileImage,
      @NonNull TextView newSingleTitle, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.newSingleBody = newSingleBody;
    this.newSingleContinue = newSingleContinue;
    this.newSingleProfileImage = newSingleProfileImage;
    this.newSingleTitle = newSingleTitle;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWingmanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWingmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The addView
    // below does the attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_wingman, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWingmanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.new_single_body;
      TextView newSingleBody = ViewBindings.findChildViewById(rootView, id);
      if (newSingleBody == null) {
        break missingId;
      }

      id = R.id.new_single_continue;
      // The lookup is generic, so the view with this ID must be a Button or a subclass, or the
      // assignment throws ClassCastException.
      Button newSingleContinue = ViewBindings.findChildViewById(rootView, id);
      if (newSingleContinue == null) {
        break missingId;
      }

      id = R.id.new_single_profile_image;
      ShapeableImageView newSingleProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (newSingleProfileImage == null) {
        break missingId;
      }

      id = R.id.new_single_title;
      TextView newSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (newSingleTitle == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new ActivityNewWingmanBinding((ConstraintLayout) rootView, bottomBarrier,
          newSingleBody, newSingleContinue, newSingleProfileImage, newSingleTitle, topBarrier);
    }
    // getResourceName gives the full package:type/entry name, so a missing title yields a message
    // ending in id/new_single_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
