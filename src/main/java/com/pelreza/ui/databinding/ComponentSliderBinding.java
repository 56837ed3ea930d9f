/*
 * Binds component_slider, a ConstraintLayout holding a title, a label and a Material Slider.
 * inflate inflates the layout, optionally adds it to a parent, and passes the root to bind. bind
 * looks up the three children by id and creates the binding only if all are found. Otherwise it
 * throws with the name of the first missing id.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.pelreza.ui.R;

public final class ComponentSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after each child has been checked for null.
   */
  private ComponentSliderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull Slider slider, @NonNull TextView title) {
    this.rootView = rootView;
    this.label = label;
    this.slider = slider;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the returned view as the layout root; the parent, if any, only shapes its layout
    // params until the addView below.
    View root = inflater.inflate(R.layout.component_slider, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSliderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in order: label, slider, title. If label and slider are found but title is not,
    // id is left as R.id.title and the exception names that resource.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.slider;
      // If a view with this id is not a Slider, the inferred cast throws ClassCastException
      // instead of returning null.
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the root is a ConstraintLayout.
      return new ComponentSliderBinding((ConstraintLayout) rootView, label, slider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
