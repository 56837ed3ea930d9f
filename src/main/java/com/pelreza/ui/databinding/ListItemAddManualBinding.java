/*
 * Binds a list-row layout with an image view, a plain View field for the separator and a title
 * text view. The inflate overloads inflate the layout and pass the root to bind, which finds the
 * three children by ID. It then casts the root and constructs the holder. Because the constructor
 * is private, instances only come from bind, and only after every child lookup has succeeded.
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

public final class ListItemAddManualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addButton;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View listItemAddManualSeparator;

  @NonNull
  public final TextView title;

  private ListItemAddManualBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addButton,
      @NonNull View listItemAddManualSeparator, @NonNull TextView title) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.listItemAddManualSeparator = listItemAddManualSeparator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row, so it only uses the parent's layout
    // params. When attachToParent is true the row is added below, so the parent must not be null.
    View root = inflater.inflate(R.layout.list_item_add_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddManualBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the missing view. With add_button
    // present but the separator absent, the exception names list_item_add_manual_separator and
    // title is never looked up.
    missingId: {
      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.list_item_add_manual_separator;
      View listItemAddManualSeparator = ViewBindings.findChildViewById(rootView, id);
      if (listItemAddManualSeparator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the row's root is not a ConstraintLayout.
      return new ListItemAddManualBinding((ConstraintLayout) rootView, addButton,
          listItemAddManualSeparator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
