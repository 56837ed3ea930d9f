/*
 * Gives typed access to the views of the dialog_nice_popup layout: a title, a message, an image, a
 * divider, a button barrier and three buttons. Either inflate overload builds the layout and
 * passes its root to bind. bind finds each child by ID in a fixed order and throws on the first
 * one that is absent. Only after every lookup succeeds is the private constructor called, so each
 * public field of a built instance is non-null.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class DialogNicePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing, but bind still looks it up by ID, so the layout must declare it like
   * the visible views.
   */
  @NonNull
  public final Barrier nicePopupButtonBarrier;

  @NonNull
  public final View nicePopupDivider;

  @NonNull
  public final ImageView nicePopupImage;

  @NonNull
  public final TextView nicePopupMessage;

  @NonNull
  public final Button nicePopupNegative;

  @NonNull
  public final Button nicePopupNeutral;

  @NonNull
  public final Button nicePopupPositive;

  @NonNull
  public final TextView nicePopupTitle;

  /**
   * Private, so instances come only from bind, after all eight lookups have passed.
   */
  private DialogNicePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier nicePopupButtonBarrier, @NonNull View nicePopupDivider,
      @NonNull ImageView nicePopupImage, @NonNull TextView nicePopupMessage,
      @NonNull Button nicePopupNegative, @NonNull Button nicePopupNeutral,
      @NonNull Button nicePopupPositive, @NonNull TextView nicePopupTitle) {
    this.rootView = rootView;
    this.nicePopupButtonBarrier = nicePopupButtonBarrier;
    this.nicePopupDivider = nicePopupDivider;
    this.nicePopupImage = nicePopupImage;
    this.nicePopupMessage = nicePopupMessage;
    this.nicePopupNegative = nicePopupNegative;
    this.nicePopupNeutral = nicePopupNeutral;
    this.nicePopupPositive = nicePopupPositive;
    this.nicePopupTitle = nicePopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created with no parent to supply layout
   * params, and nothing is attached.
   */
  @NonNull
  public static DialogNicePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNicePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the parent only supplies layout params. With true,
    // inflate would return the parent instead, and bind would be handed the wrong root; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.dialog_nice_popup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNicePopupBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // Each step sets id before its search, so at a break id holds exactly the view not found, and
    // later views are never searched. Example: the barrier is found but nice_popup_divider is
    // absent, so id stays R.id.nice_popup_divider and the message ends with that ID's resource
    // name.
    missingId: {
      id = R.id.nice_popup_button_barrier;
      Barrier nicePopupButtonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nicePopupButtonBarrier == null) {
        break missingId;
      }

      id = R.id.nice_popup_divider;
      View nicePopupDivider = ViewBindings.findChildViewById(rootView, id);
      if (nicePopupDivider == null) {
        break missingId;
      }

      id = R.id.nice_popup_image;
      ImageView nicePopupImage = ViewBindings.findChildViewById(rootView, id);
      if (nicePopupImage == null) {
        break missingId;
      }

      id = R.id.nice_popup_message;
      TextView nicePopupMessage = ViewBindings.findChildViewById(rootView, id);
      if (nicePopupMessage == null) {
        break missingId;
      }

      id = R.id.nice_popup_negative;
      Button nicePopupNegative = ViewBindings.findChildViewById(rootView, id);
      if (nicePopupNegative == null) {
        break missingId;
      }

      id = R.id.nice_popup_neutral;
      Button nicePopupNeutral = ViewBindings.findChildViewById(rootView, id);
      if (nicePopupNeutral == null) {
        break missingId;
      }

      id = R.id.nice_popup_positive;
      Button nicePopupPositive = ViewBindings.findChildViewById(rootView, id);
      if (nicePopupPositive == null) {
        break missingId;
      }

      id = R.id.nice_popup_title;
      TextView nicePopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (nicePopupTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; this happens
      // only after every lookup has passed.
      return new DialogNicePopupBinding((ConstraintLayout) rootView, nicePopupButtonBarrier,
          nicePopupDivider, nicePopupImage, nicePopupMessage, nicePopupNegative, nicePopupNeutral,
          nicePopupPositive, nicePopupTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
