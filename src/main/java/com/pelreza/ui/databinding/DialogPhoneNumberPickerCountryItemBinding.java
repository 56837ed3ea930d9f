/*
 * Binds the dialog_phone_number_picker_country_item layout, whose root is a single TextView with
 * no looked-up children, so the binding holds only that root.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelreza.ui.R;

public final class DialogPhoneNumberPickerCountryItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DialogPhoneNumberPickerCountryItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneNumberPickerCountryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneNumberPickerCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView itself, not the parent, reaches bind; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_phone_number_picker_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneNumberPickerCountryItemBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView before the cast, and casting null gives null. This explicit
    // check is therefore what stops a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    return new DialogPhoneNumberPickerCountryItemBinding((TextView) rootView);
  }
}
