/*
 * Binds the view tree of R.layout.fragment_notifications to typed fields: the root
 * ConstraintLayout, a TextView, a ProgressBar and a RecyclerView. Each inflate overload ends in
 * bind, which resolves the three children by id in order. bind either returns a fully populated
 * instance or throws a NullPointerException naming the first id not found.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityEmpty;

  @NonNull
  public final ProgressBar activityProgressBar;

  @NonNull
  public final RecyclerView activityRecyclerView;

  /**
   * Reached only from bind, once all three lookups have returned non-null views.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityEmpty, @NonNull ProgressBar activityProgressBar,
      @NonNull RecyclerView activityRecyclerView) {
    this.rootView = rootView;
    this.activityEmpty = activityEmpty;
    this.activityProgressBar = activityProgressBar;
    this.activityRecyclerView = activityRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done with addView rather than by the inflater, so attachToParent true with a
   * null parent throws a NullPointerException there.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // If activity_progress_bar is absent, id still holds its value at the break, so the message
    // names it and activity_recycler_view is never looked up.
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

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, activityEmpty,
          activityProgressBar, activityRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
