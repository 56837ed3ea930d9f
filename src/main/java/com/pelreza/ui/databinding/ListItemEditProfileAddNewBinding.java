/*
 * Holds a typed reference to the one required child of the list_item_edit_profile_add_new layout,
 * an ImageView under a ConstraintLayout root. Both inflate overloads inflate the layout and pass
 * its root to bind, and bind is where the child is looked up and checked, so a binding exists only
 * when that child is found.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

/**
 * Binding for list_item_edit_profile_add_new.
 */
public final class ListItemEditProfileAddNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  private ListItemEditProfileAddNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEditProfileAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEditProfileAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, and the
    // parent only lends layout params; adding, when asked for, happens just below.
    View root = inflater.inflate(R.layout.list_item_edit_profile_add_new, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEditProfileAddNewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a null lookup breaks out with id still holding the id that was missing, and
    // the code after the block builds the error from it.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException even though the image was found.
      return new ListItemEditProfileAddNewBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
