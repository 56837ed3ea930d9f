/*
 * Binds a heading row with an arrow image and a title text view. Both inflate overloads inflate
 * the layout and pass its root to bind, which resolves the two children by ID and builds the
 * holder. If either child is missing, bind throws instead of returning a holder with null fields.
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

public final class ListItemChatTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collapseArrow;

  @NonNull
  public final TextView title;

  private ListItemChatTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collapseArrow, @NonNull TextView title) {
    this.rootView = rootView;
    this.collapseArrow = collapseArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the parent only affects layout params.
    // Adding the row is done here when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_chat_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatTitleBinding bind(@NonNull View rootView) {
    int id;
    // collapse_arrow is checked first, so a layout missing both views reports collapse_arrow. A
    // layout missing only title reports title.
    missingId: {
      id = R.id.collapse_arrow;
      ImageView collapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (collapseArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ListItemChatTitleBinding((ConstraintLayout) rootView, collapseArrow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
