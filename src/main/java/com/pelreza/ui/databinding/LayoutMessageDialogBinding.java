/*
 * Holds typed references to the views of the layout_message_dialog layout: title and message text
 * views, a text input layout with its edit text, left and right buttons, and two separator views
 * under a constraint-layout root. Both inflate overloads funnel into bind, which checks all eight
 * ids in a fixed order and constructs the binding only after every lookup succeeds. Otherwise it
 * throws, naming the first absent view. The fields are final, so each binding keeps pointing at
 * the views of one inflated tree.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelreza.ui.R;

public final class LayoutMessageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up directly from the root rather than through textInput, so it only has to be somewhere
   * below the root.
   */
  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final View horizontalSeparator;

  @NonNull
  public final MaterialButton leftButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton rightButton;

  @NonNull
  public final TextInputLayout textInput;

  @NonNull
  public final TextView title;

  /**
   * Like horizontalSeparator, this is typed as plain View, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View verticalSeparator;

  private LayoutMessageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editText, @NonNull View horizontalSeparator,
      @NonNull MaterialButton leftButton, @NonNull TextView message,
      @NonNull MaterialButton rightButton, @NonNull TextInputLayout textInput,
      @NonNull TextView title, @NonNull View verticalSeparator) {
    this.rootView = rootView;
    this.editText = editText;
    this.horizontalSeparator = horizontalSeparator;
    this.leftButton = leftButton;
    this.message = message;
    this.rightButton = rightButton;
    this.textInput = textInput;
    this.title = title;
    this.verticalSeparator = verticalSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching is handled separately so that bind
    // always gets the dialog's own root.
    View root = inflater.inflate(R.layout.layout_message_dialog, parent, false);
    // attachToParent true with a null parent throws here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // edit_text is checked first, so a layout missing both it and a later view, such as
      // vertical_separator, reports only edit_text.
      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.horizontal_separator;
      View horizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSeparator == null) {
        break missingId;
      }

      id = R.id.left_button;
      MaterialButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.right_button;
      MaterialButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputLayout textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // The title id is also used by other bindings' layouts. This lookup is scoped to this root's
      // subtree, so those views never satisfy it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_separator;
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws a ClassCastException even
      // though all eight views were found.
      return new LayoutMessageDialogBinding((ConstraintLayout) rootView, editText,
          horizontalSeparator, leftButton, message, rightButton, textInput, title,
          verticalSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
