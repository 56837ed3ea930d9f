/*
 * Binds the activity_activity layout to typed fields for an empty-state text, a progress bar, a
 * RecyclerView and a toolbar made of a back image, a separator and a title. inflate() creates the
 * view tree and passes its root to bind(), which looks up each required child by id. bind() either
 * returns a binding with every field set or throws on the first child it cannot find. getRoot()
 * returns the ConstraintLayout the whole tree hangs from.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class ActivityActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityEmpty;

  @NonNull
  public final ProgressBar activityProgressBar;

  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final ImageView activityToolbarBack;

  @NonNull
  public final View activityToolbarSeparator;

  @NonNull
  public final TextView activityToolbarTitle;

  private ActivityActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityEmpty, @NonNull ProgressBar activityProgressBar,
      @NonNull RecyclerView activityRecyclerView, @NonNull ImageView activityToolbarBack,
      @NonNull View activityToolbarSeparator, @NonNull TextView activityToolbarTitle) {
    this.rootView = rootView;
    this.activityEmpty = activityEmpty;
    this.activityProgressBar = activityProgressBar;
    this.activityRecyclerView = activityRecyclerView;
    this.activityToolbarBack = activityToolbarBack;
    this.activityToolbarSeparator = activityToolbarSeparator;
    this.activityToolbarTitle = activityToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent shape the root's layout params. Attaching is done
    // separately below so that bind() always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_activity, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which names it in the error.
    int id;
    // The ids are checked in field order and the first missing one stops the search. For example,
    // if activity_empty exists but activity_progress_bar does not, the block exits with id holding
    // activity_progress_bar, and activity_recycler_view and the later ids are never checked.
    missingId: {
      id = R.id.activity_empty;
      TextView activityEmpty = ViewBindings.findChildViewById(rootView, id);
      if (activityEmpty == null) {
        break missingId;
      }

      id = R.id.activity_progress_bar;
      ProgressBar activityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressBar == null) {
        break missingId;
      }

      id = R.id.activity_recycler_view;
      RecyclerView activityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_toolbar_back;
      ImageView activityToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (activityToolbarBack == null) {
        break missingId;
      }

      id = R.id.activity_toolbar_separator;
      View activityToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (activityToolbarSeparator == null) {
        break missingId;
      }

      id = R.id.activity_toolbar_title;
      TextView activityToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityToolbarTitle == null) {
        break missingId;
      }

      // The binding is built only after all six lookups succeed. rootView itself must be a
      // ConstraintLayout for this cast to succeed.
      return new ActivityActivityBinding((ConstraintLayout) rootView, activityEmpty,
          activityProgressBar, activityRecyclerView, activityToolbarBack, activityToolbarSeparator,
          activityToolbarTitle);
    }
    // Turns the numeric id left by the break into its resource name, so the exception says which
    // view is missing instead of giving only a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
