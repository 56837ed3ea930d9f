/*
 * Binds a screen layout with a back image button, a second button, message and title text views
 * and a RecyclerView. Both inflate overloads inflate the layout and hand its root to bind. bind
 * resolves all five children by ID before the private constructor runs, so every public field of a
 * returned binding is non-null. The RecyclerView is only exposed here; giving it an adapter or
 * layout manager is left to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class LayoutSingleLikedSelectWingmanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button goBack;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView selectWingmanRecyclerView;

  @NonNull
  public final TextView title;

  private LayoutSingleLikedSelectWingmanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button goBack, @NonNull TextView message,
      @NonNull RecyclerView selectWingmanRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.goBack = goBack;
    this.message = message;
    this.selectWingmanRecyclerView = selectWingmanRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives callers the root to place in a window or a parent; it is the same object given to
    // bind.
    return rootView;
  }

  @NonNull
  public static LayoutSingleLikedSelectWingmanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleLikedSelectWingmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true the root is added
    // to parent by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_single_liked_select_wingman, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleLikedSelectWingmanBinding bind(@NonNull View rootView) {
    int id;
    // The block runs five lookups in a fixed order: back_button, go_back, message,
    // select_wingman_recycler_view, title. A missing view breaks out at once, leaving id on that
    // view's ID, and later views are not searched. For example, a layout lacking both go_back and
    // title reports only go_back, and after adding go_back the next call reports title.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.go_back;
      Button goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.select_wingman_recycler_view;
      RecyclerView selectWingmanRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectWingmanRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout succeeds only if the inflated root is one; otherwise a
      // ClassCastException is thrown after all lookups pass.
      return new LayoutSingleLikedSelectWingmanBinding((ConstraintLayout) rootView, backButton,
          goBack, message, selectWingmanRecyclerView, title);
    }
    // Converts the integer ID to its resource name so the error names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
