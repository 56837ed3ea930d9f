/*
 * Exposes the views of the activity_new_single layout, among them two ConstraintLayout Barrier
 * helpers alongside the title, body, profile image and continue button. inflate inflates the
 * layout unattached and passes the root to bind. bind finds six ids in order and builds the
 * binding only if every one is present. A missing id stops the search and is reported by resource
 * name in a NullPointerException.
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

public final class ActivityNewSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than drawn content, yet it is required here: bind
   * fails if bottom_barrier is absent.
   */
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

  /**
   * Only stores references that bind has already checked are non-null; being private, it cannot be
   * called from outside this class.
   */
  private ActivityNewSingleBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * No parent is supplied, so the root's layout params are not resolved against any container and
   * the root stays detached.
   */
  @NonNull
  public static ActivityNewSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root itself; parent, if given, only
    // supplies layout params until addView attaches the root below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_new_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // bottom_barrier is checked first, so a layout missing it reports that id even if other ids
      // are missing too.
      id = R.id.bottom_barrier;
      // Null from the lookup means no view with this id exists inside the root, and that is the
      // only case that breaks out.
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

      // Reached only after all six lookups; casting rootView to ConstraintLayout here throws
      // ClassCastException for any other root type.
      return new ActivityNewSingleBinding((ConstraintLayout) rootView, bottomBarrier, newSingleBody,
          newSingleContinue, newSingleProfileImage, newSingleTitle, topBarrier);
    }
    // Looks up the text name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
