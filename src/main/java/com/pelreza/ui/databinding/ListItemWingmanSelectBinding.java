/*
 * Provides typed access to the three children of the list_item_wingman_select layout: an image, a
 * name TextView and an ImageButton. The two inflate methods create the view tree and hand its root
 * to bind, which finds each child by id and builds the holder. bind throws when a child is
 * missing, so a returned object always has all three views set.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

public final class ListItemWingmanSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView listItemWingmanImage;

  @NonNull
  public final TextView listItemWingmanName;

  /**
   * Declared as ImageButton, so the view with this id in the layout must be an ImageButton or a
   * subclass, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final ImageButton listItemWingmanSelectButton;

  private ListItemWingmanSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView listItemWingmanImage, @NonNull TextView listItemWingmanName,
      @NonNull ImageButton listItemWingmanSelectButton) {
    this.rootView = rootView;
    this.listItemWingmanImage = listItemWingmanImage;
    this.listItemWingmanName = listItemWingmanName;
    this.listItemWingmanSelectButton = listItemWingmanSelectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWingmanSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWingmanSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters; attachment happens below by hand,
    // so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_wingman_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWingmanSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Three lookups run in the order written. A null result breaks out immediately, leaving id set
    // to the missing view's id; if only the select button is absent, the image and name resolve
    // first and the error names list_item_wingman_select_button.
    missingId: {
      id = R.id.list_item_wingman_image;
      ShapeableImageView listItemWingmanImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemWingmanImage == null) {
        break missingId;
      }

      id = R.id.list_item_wingman_name;
      TextView listItemWingmanName = ViewBindings.findChildViewById(rootView, id);
      if (listItemWingmanName == null) {
        break missingId;
      }

      id = R.id.list_item_wingman_select_button;
      ImageButton listItemWingmanSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemWingmanSelectButton == null) {
        break missingId;
      }

      return new ListItemWingmanSelectBinding((ConstraintLayout) rootView, listItemWingmanImage,
          listItemWingmanName, listItemWingmanSelectButton);
    }
    // Turns the stored id into its package:type/entry resource name so the thrown message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
