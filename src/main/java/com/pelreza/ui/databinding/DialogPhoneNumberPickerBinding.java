/*
 * Gives typed access to the dialog_phone_number_picker layout, whose LinearLayout root holds
 * country, name and number inputs. inflate builds the layout and passes its root to bind. bind
 * takes the root itself as dialogPhoneNumberPicker, then finds six child views by ID in a fixed
 * order and throws on the first one absent. Only when all six are found is the binding built, so
 * every public field of an instance is non-null. Each input appears twice, once as its
 * TextInputLayout and once as its edit text, and these are distinct views.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelreza.ui.R;

public final class DialogPhoneNumberPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an ID lookup, so it never
   * differs from getRoot().
   */
  @NonNull
  public final LinearLayout dialogPhoneNumberPicker;

  /**
   * The country entry is an AutoCompleteTextView, while the name and number entries are
   * TextInputEditText.
   */
  @NonNull
  public final AutoCompleteTextView dialogPhoneNumberPickerCountryEditText;

  @NonNull
  public final TextInputLayout dialogPhoneNumberPickerCountryInput;

  @NonNull
  public final TextInputLayout dialogPhoneNumberPickerName;

  @NonNull
  public final TextInputEditText dialogPhoneNumberPickerNameEditText;

  @NonNull
  public final TextInputEditText dialogPhoneNumberPickerNumberEditText;

  @NonNull
  public final TextInputLayout dialogPhoneNumberPickerNumberInput;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private DialogPhoneNumberPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogPhoneNumberPicker,
      @NonNull AutoCompleteTextView dialogPhoneNumberPickerCountryEditText,
      @NonNull TextInputLayout dialogPhoneNumberPickerCountryInput,
      @NonNull TextInputLayout dialogPhoneNumberPickerName,
      @NonNull TextInputEditText dialogPhoneNumberPickerNameEditText,
      @NonNull TextInputEditText dialogPhoneNumberPickerNumberEditText,
      @NonNull TextInputLayout dialogPhoneNumberPickerNumberInput) {
    this.rootView = rootView;
    this.dialogPhoneNumberPicker = dialogPhoneNumberPicker;
    this.dialogPhoneNumberPickerCountryEditText = dialogPhoneNumberPickerCountryEditText;
    this.dialogPhoneNumberPickerCountryInput = dialogPhoneNumberPickerCountryInput;
    this.dialogPhoneNumberPickerName = dialogPhoneNumberPickerName;
    this.dialogPhoneNumberPickerNameEditText = dialogPhoneNumberPickerNameEditText;
    this.dialogPhoneNumberPickerNumberEditText = dialogPhoneNumberPickerNumberEditText;
    this.dialogPhoneNumberPickerNumberInput = dialogPhoneNumberPickerNumberInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params are used, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root rather than the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_phone_number_picker, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneNumberPickerBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // At each break, id names the one view not found, and no later lookup runs. Example: if only
    // dialog_phone_number_picker_name_edit_text is absent, the country edit text, country input
    // and name lookups pass, and id is left at R.id.dialog_phone_number_picker_name_edit_text.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException, not a missing-view message.
      LinearLayout dialogPhoneNumberPicker = (LinearLayout) rootView;
      id = R.id.dialog_phone_number_picker_country_edit_text;
      AutoCompleteTextView dialogPhoneNumberPickerCountryEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhoneNumberPickerCountryEditText == null) {
        break missingId;
      }

      id = R.id.dialog_phone_number_picker_country_input;
      TextInputLayout dialogPhoneNumberPickerCountryInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhoneNumberPickerCountryInput == null) {
        break missingId;
      }

      id = R.id.dialog_phone_number_picker_name;
      TextInputLayout dialogPhoneNumberPickerName = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhoneNumberPickerName == null) {
        break missingId;
      }

      id = R.id.dialog_phone_number_picker_name_edit_text;
      TextInputEditText dialogPhoneNumberPickerNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhoneNumberPickerNameEditText == null) {
        break missingId;
      }

      id = R.id.dialog_phone_number_picker_number_edit_text;
      TextInputEditText dialogPhoneNumberPickerNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhoneNumberPickerNumberEditText == null) {
        break missingId;
      }

      id = R.id.dialog_phone_number_picker_number_input;
      TextInputLayout dialogPhoneNumberPickerNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhoneNumberPickerNumberInput == null) {
        break missingId;
      }

      // The root is cast again here; this gives the same reference as dialogPhoneNumberPicker.
      return new DialogPhoneNumberPickerBinding((LinearLayout) rootView, dialogPhoneNumberPicker,
          dialogPhoneNumberPickerCountryEditText, dialogPhoneNumberPickerCountryInput,
          dialogPhoneNumberPickerName, dialogPhoneNumberPickerNameEditText,
          dialogPhoneNumberPickerNumberEditText, dialogPhoneNumberPickerNumberInput);
    }
    // getResourceName converts the recorded ID into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
