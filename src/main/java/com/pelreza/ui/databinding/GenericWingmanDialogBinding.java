/*
 * Holds typed references to the views of the generic_wingman_dialog layout: a card, a button and
 * two text views (title and message) under a constraint-layout root. Inflation through either
 * inflate overload always passes through bind. bind searches the root's descendants for each id in
 * a fixed order and builds the binding only when all four are present.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class GenericWingmanDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView congratulationCard;

  @NonNull
  public final Button dialogButtonGeneric;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  private GenericWingmanDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView congratulationCard, @NonNull Button dialogButtonGeneric,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.congratulationCard = congratulationCard;
    this.dialogButtonGeneric = dialogButtonGeneric;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericWingmanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout parameters of the root are not applied and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericWingmanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives correct layout parameters while keeping
    // the inflated root, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.generic_wingman_dialog, parent, false);
    // attachToParent set to true with a null parent throws here when parent.addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericWingmanDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Lookup order is congratulation_card, dialog_button_generic, dialog_message, then
      // dialog_title. If two of them are missing, only the earlier one in this order is reported.
      id = R.id.congratulation_card;
      CardView congratulationCard = ViewBindings.findChildViewById(rootView, id);
      if (congratulationCard == null) {
        break missingId;
      }

      id = R.id.dialog_button_generic;
      Button dialogButtonGeneric = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonGeneric == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException instead of the
      // missing-view exception.
      return new GenericWingmanDialogBinding((ConstraintLayout) rootView, congratulationCard,
          dialogButtonGeneric, dialogMessage, dialogTitle);
    }
    // The label missingId and this local String share a name without clashing, because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
