/*
 * Binds dialog_network_connectivity, a ConstraintLayout root holding a card with a title, a
 * message and a button. inflate inflates the layout, optionally attaches it, and passes it to
 * bind. bind finds the four children by id and builds the binding only when all exist. A missing
 * child ends in a NullPointerException naming the first absent id.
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

public final class DialogNetworkConnectivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView congratulationCard;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private DialogNetworkConnectivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView congratulationCard, @NonNull Button dialogButton,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.congratulationCard = congratulationCard;
    this.dialogButton = dialogButton;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a container and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the dialog's own root as the return value; the parent contributes only layout
    // params unless it is added below.
    View root = inflater.inflate(R.layout.dialog_network_connectivity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkConnectivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups go card, button, message, title. If the card and button are found but dialog_message
    // is not, id holds R.id.dialog_message when the block breaks, and that name appears in the
    // exception.
    missingId: {
      id = R.id.congratulation_card;
      // Searches below rootView only. A root that is not a ViewGroup yields null and fails on this
      // first check.
      CardView congratulationCard = ViewBindings.findChildViewById(rootView, id);
      if (congratulationCard == null) {
        break missingId;
      }

      id = R.id.dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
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

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new DialogNetworkConnectivityBinding((ConstraintLayout) rootView, congratulationCard,
          dialogButton, dialogMessage, dialogTitle);
    }
    // Reached only by a break. The id is converted to its resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
