/*
 * Gives typed access to the fragment_chats layout: an empty-state text view, a progress bar and a
 * list. inflate builds the layout and passes its root to bind. bind finds the three children by ID
 * in a fixed order, throws on the first one absent, and otherwise returns a binding whose fields
 * are all non-null.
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

public final class FragmentChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityEmpty;

  @NonNull
  public final ProgressBar activityProgressBar;

  @NonNull
  public final RecyclerView activityRecyclerView;

  private FragmentChatsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activityEmpty,
      @NonNull ProgressBar activityProgressBar, @NonNull RecyclerView activityRecyclerView) {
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
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params are used, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's root rather than the parent; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // At a break, id names the view not found. Example: if activity_progress_bar is absent,
    // activity_empty passes, id stays R.id.activity_progress_bar, and activity_recycler_view is
    // not searched.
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

      // The root cast throws ClassCastException if it is not a ConstraintLayout, and is reached
      // only after all three lookups pass.
      return new FragmentChatsBinding((ConstraintLayout) rootView, activityEmpty,
          activityProgressBar, activityRecyclerView);
    }
    // getResourceName turns the recorded ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
