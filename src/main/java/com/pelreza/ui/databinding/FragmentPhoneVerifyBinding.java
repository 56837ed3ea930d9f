/*
 * Binds the view tree of R.layout.fragment_phone_verify to nine typed fields under a root
 * ConstraintLayout: seven TextViews, a TextInputEditText and a TextInputLayout. Both inflate
 * overloads end in bind, which looks the children up by id in field order. bind either builds the
 * instance through the private constructor or throws a NullPointerException naming the first id it
 * could not find. No instance exists with a null field, so holders of a binding can read every
 * view directly.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelreza.ui.R;

public final class FragmentPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentPhoneVerifyConnect;

  @NonNull
  public final TextView fragmentPhoneVerifyConnectIcon;

  @NonNull
  public final TextView fragmentPhoneVerifyEnterTheCode;

  /**
   * Typed as TextInputEditText; if the view with its id is some other class, the assignment in
   * bind throws ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public final TextInputEditText fragmentPhoneVerifyNumberEditText;

  @NonNull
  public final TextInputLayout fragmentPhoneVerifyNumberInput;

  @NonNull
  public final TextView fragmentPhoneVerifyPrivacy;

  @NonNull
  public final TextView fragmentPhoneVerifyPrivacyIcon;

  @NonNull
  public final TextView fragmentPhoneVerifyResendCode;

  @NonNull
  public final TextView fragmentPhoneVerifyVerifyYourDevice;

  /**
   * Private, so that only bind, after all nine lookups succeed, can create an instance.
   */
  private FragmentPhoneVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentPhoneVerifyConnect,
      @NonNull TextView fragmentPhoneVerifyConnectIcon,
      @NonNull TextView fragmentPhoneVerifyEnterTheCode,
      @NonNull TextInputEditText fragmentPhoneVerifyNumberEditText,
      @NonNull TextInputLayout fragmentPhoneVerifyNumberInput,
      @NonNull TextView fragmentPhoneVerifyPrivacy, @NonNull TextView fragmentPhoneVerifyPrivacyIcon,
      @NonNull TextView fragmentPhoneVerifyResendCode,
      @NonNull TextView fragmentPhoneVerifyVerifyYourDevice) {
    this.rootView = rootView;
    this.fragmentPhoneVerifyConnect = fragmentPhoneVerifyConnect;
    this.fragmentPhoneVerifyConnectIcon = fragmentPhoneVerifyConnectIcon;
    this.fragmentPhoneVerifyEnterTheCode = fragmentPhoneVerifyEnterTheCode;
    this.fragmentPhoneVerifyNumberEditText = fragmentPhoneVerifyNumberEditText;
    this.fragmentPhoneVerifyNumberInput = fragmentPhoneVerifyNumberInput;
    this.fragmentPhoneVerifyPrivacy = fragmentPhoneVerifyPrivacy;
    this.fragmentPhoneVerifyPrivacyIcon = fragmentPhoneVerifyPrivacyIcon;
    this.fragmentPhoneVerifyResendCode = fragmentPhoneVerifyResendCode;
    this.fragmentPhoneVerifyVerifyYourDevice = fragmentPhoneVerifyVerifyYourDevice;
  }

  /**
   * Returns the same root view bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree with no parent and nothing attached.
   */
  @NonNull
  public static FragmentPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach fixed at false, and attaching is done with
   * addView, so attachToParent true with a null parent throws a NullPointerException before bind
   * runs.
   */
  @NonNull
  public static FragmentPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set. For instance, a
    // missing fragment_phone_verify_resend_code makes the message name that id, while
    // fragment_phone_verify_verify_your_device, the last lookup, is never tried.
    missingId: {
      id = R.id.fragment_phone_verify_connect;
      TextView fragmentPhoneVerifyConnect = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneVerifyConnect == null) {
        break missingId;
      }

      id = R.id.fragment_phone_verify_connect_icon;
      TextView fragmentPhoneVerifyConnectIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneVerifyConnectIcon == null) {
        break missingId;
      }

      id = R.id.fragment_phone_verify_enter_the_code;
      TextView fragmentPhoneVerifyEnterTheCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneVerifyEnterTheCode == null) {
        break missingId;
      }

      id = R.id.fragment_phone_verify_number_edit_text;
      TextInputEditText fragmentPhoneVerifyNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneVerifyNumberEditText == null) {
        break missingId;
      }

      // Found by its own id, independent of the edit text above, so both ids must exist in the
      // layout.
      id = R.id.fragment_phone_verify_number_input;
      TextInputLayout fragmentPhoneVerifyNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneVerifyNumberInput == null) {
        break missingId;
      }

      id = R.id.fragment_phone_verify_privacy;
      TextView fragmentPhoneVerifyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneVerifyPrivacy == null) {
        break missingId;
      }

      id = R.id.fragment_phone_verify_privacy_icon;
      TextView fragmentPhoneVerifyPrivacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneVerifyPrivacyIcon == null) {
        break missingId;
      }

      id = R.id.fragment_phone_verify_resend_code;
      TextView fragmentPhoneVerifyResendCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneVerifyResendCode == null) {
        break missingId;
      }

      id = R.id.fragment_phone_verify_verify_your_device;
      TextView fragmentPhoneVerifyVerifyYourDevice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneVerifyVerifyYourDevice == null) {
        break missingId;
      }

      // Only reached with all nine views non-null; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentPhoneVerifyBinding((ConstraintLayout) rootView,
          fragmentPhoneVerifyConnect, fragmentPhoneVerifyConnectIcon, fragmentPhoneVerifyEnterTheCode,
          fragmentPhoneVerifyNumberEditText, fragmentPhoneVerifyNumberInput, fragmentPhoneVerifyPrivacy,
          fragmentPhoneVerifyPrivacyIcon, fragmentPhoneVerifyResendCode,
          fragmentPhoneVerifyVerifyYourDevice);
    }
    // getResourceName maps the numeric id to its full resource name so the message is readable;
    // this line is only reached after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
