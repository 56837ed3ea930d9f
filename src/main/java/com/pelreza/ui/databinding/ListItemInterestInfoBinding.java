/*
 * Wraps the list_item_interest_info row, whose ConstraintLayout root must contain two TextViews
 * and two ImageViews. Callers get a binding from inflate, which inflates and then delegates, or
 * from bind on a view they already have; either way bind looks up all four children, in field
 * order, and builds the binding only when every lookup succeeds. All fields are final and set once
 * in the private constructor.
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

/**
 * Binding for list_item_interest_info.
 */
public final class ListItemInterestInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView firstGenderImage;

  @NonNull
  public final ImageView secondGenderImage;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, with every argument already checked non-null.
   */
  private ListItemInterestInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView firstGenderImage, @NonNull ImageView secondGenderImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.firstGenderImage = firstGenderImage;
    this.secondGenderImage = secondGenderImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInterestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInterestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; the parent, if any, is used only
    // for layout params.
    View root = inflater.inflate(R.layout.list_item_interest_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInterestInfoBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in order content, first_gender_image, second_gender_image, title; with the last
    // two absent, the error names second_gender_image.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.first_gender_image;
      ImageView firstGenderImage = ViewBindings.findChildViewById(rootView, id);
      if (firstGenderImage == null) {
        break missingId;
      }

      id = R.id.second_gender_image;
      ImageView secondGenderImage = ViewBindings.findChildViewById(rootView, id);
      if (secondGenderImage == null) {
        break missingId;
      }

      // content and title are found by different ids, so one TextView is never bound to both
      // fields.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemInterestInfoBinding((ConstraintLayout) rootView, content, firstGenderImage,
          secondGenderImage, title);
    }
    // Reached only by a break, so id is always the missing view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
