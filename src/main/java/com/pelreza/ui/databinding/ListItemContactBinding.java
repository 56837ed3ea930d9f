/*
 * Binds a contact row with an image, name and number text views, a second image view and a
 * ConstraintLayout Barrier. Both inflate overloads inflate the row layout and pass the root to
 * bind. bind looks up the five children by ID and creates the holder only when all are present.
 * The Barrier is exposed like the other children, although it is a layout helper that positions
 * views rather than showing content.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class ListItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier lets ConstraintLayout align views against the edge of a group of referenced views.
   * Changing which views it references or its direction changes how the row lays out.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView listItemContactImage;

  @NonNull
  public final TextView listItemContactName;

  @NonNull
  public final TextView listItemContactNumber;

  /**
   * An ImageView separate from the contact image; whether it is shown is set by the caller, not
   * here.
   */
  @NonNull
  public final ImageView listItemSelected;

  private ListItemContactBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView listItemContactImage, @NonNull TextView listItemContactName,
      @NonNull TextView listItemContactNumber, @NonNull ImageView listItemSelected) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.listItemContactImage = listItemContactImage;
    this.listItemContactName = listItemContactName;
    this.listItemContactNumber = listItemContactNumber;
    this.listItemSelected = listItemSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater read layout params from the parent without attaching the
    // row. The explicit addView below handles attaching, so attachToParent true with a null parent
    // cannot work.
    View root = inflater.inflate(R.layout.list_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContactBinding bind(@NonNull View rootView) {
    int id;
    // The Barrier is looked up first and, like every other child, is required: a row without
    // R.id.barrier fails even if all visible views exist. id is set before each lookup, so the
    // exception always names the first absent view in this order.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.list_item_contact_image;
      ImageView listItemContactImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemContactImage == null) {
        break missingId;
      }

      id = R.id.list_item_contact_name;
      TextView listItemContactName = ViewBindings.findChildViewById(rootView, id);
      if (listItemContactName == null) {
        break missingId;
      }

      id = R.id.list_item_contact_number;
      TextView listItemContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (listItemContactNumber == null) {
        break missingId;
      }

      id = R.id.list_item_selected;
      ImageView listItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (listItemSelected == null) {
        break missingId;
      }

      // Children are passed in declaration order. The root cast throws ClassCastException if the
      // row's root is not a ConstraintLayout.
      return new ListItemContactBinding((ConstraintLayout) rootView, barrier, listItemContactImage,
          listItemContactName, listItemContactNumber, listItemSelected);
    }
    // The failing ID is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
