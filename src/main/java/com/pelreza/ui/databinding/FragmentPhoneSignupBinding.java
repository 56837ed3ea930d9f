/*
 * Binds the view tree of R.layout.fragment_phone_signup to thirteen typed fields under a root
 * ConstraintLayout. These are eight TextViews, an AutoCompleteTextView, a TextInputEditText, two
 * TextInputLayouts and a MaterialButton. Both inflate overloads end in bind, which resolves the
 * children by id one after another. bind either hands all of them to the private constructor or
 * stops at the first missing id and throws a NullPointerException naming it. Because of that
 * all-or-nothing check, every public field of an instance is non-null and none changes after
 * construction.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public final class FragmentPhoneSignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentPhoneSignupConnect;

  @NonNull
  public final TextView fragmentPhoneSignupConnectIcon;

  @NonNull
  public final AutoCompleteTextView fragmentPhoneSignupCountryEditText;

  /**
   * Both the country input layout and its edit text are kept; bind finds each by its own id, so
   * both ids must exist in the layout.
   */
  @NonNull
  public final TextInputLayout fragmentPhoneSignupCountryInput;

  @NonNull
  public final TextView fragmentPhoneSignupMyNumberIs;

  /**
   * Typed as MaterialButton, so the view with id fragment_phone_signup_next must be one or the
   * cast in bind fails.
   */
  @NonNull
  public final MaterialButton fragmentPhoneSignupNext;

  @NonNull
  public final TextInputEditText fragmentPhoneSignupNumberEditText;

  @NonNull
  public final TextInputLayout fragmentPhoneSignupNumberInput;

  @NonNull
  public final TextView fragmentPhoneSignupPrivacy;

  @NonNull
  public final TextView fragmentPhoneSignupPrivacyIcon;

  @NonNull
  public final TextView fragmentPhoneSignupVerify;

  @NonNull
  public final TextView fragmentPhoneSignupVerifyIcon;

  @NonNull
  public final TextView fragmentPhoneSignupWeNeedYour;

  /**
   * Private; bind is the only caller, and it passes the views in the same order as its lookups.
   */
  private FragmentPhoneSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentPhoneSignupConnect, @NonNull TextView fragmentPhoneSignupConnectIcon,
      @NonNull AutoCompleteTextView fragmentPhoneSignupCountryEditText,
      @NonNull TextInputLayout fragmentPhoneSignupCountryInput,
      @NonNull TextView fragmentPhoneSignupMyNumberIs, @NonNull MaterialButton fragmentPhoneSignupNext,
      @NonNull TextInputEditText fragmentPhoneSignupNumberEditText,
      @NonNull TextInputLayout fragmentPhoneSignupNumberInput,
      @NonNull TextView fragmentPhoneSignupPrivacy, @NonNull TextView fragmentPhoneSignupPrivacyIcon,
      @NonNull TextView fragmentPhoneSignupVerify, @NonNull TextView fragmentPhoneSignupVerifyIcon,
      @NonNull TextView fragmentPhoneSignupWeNeedYour) {
    this.rootView = rootView;
    this.fragmentPhoneSignupConnect = fragmentPhoneSignupConnect;
    this.fragmentPhoneSignupConnectIcon = fragmentPhoneSignupConnectIcon;
    this.fragmentPhoneSignupCountryEditText = fragmentPhoneSignupCountryEditText;
    this.fragmentPhoneSignupCountryInput = fragmentPhoneSignupCountryInput;
    this.fragmentPhoneSignupMyNumberIs = fragmentPhoneSignupMyNumberIs;
    this.fragmentPhoneSignupNext = fragmentPhoneSignupNext;
    this.fragmentPhoneSignupNumberEditText = fragmentPhoneSignupNumberEditText;
    this.fragmentPhoneSignupNumberInput = fragmentPhoneSignupNumberInput;
    this.fragmentPhoneSignupPrivacy = fragmentPhoneSignupPrivacy;
    this.fragmentPhoneSignupPrivacyIcon = fragmentPhoneSignupPrivacyIcon;
    this.fragmentPhoneSignupVerify = fragmentPhoneSignupVerify;
    this.fragmentPhoneSignupVerifyIcon = fragmentPhoneSignupVerifyIcon;
    this.fragmentPhoneSignupWeNeedYour = fragmentPhoneSignupWeNeedYour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the returned root has
   * no parent.
   */
  @NonNull
  public static FragmentPhoneSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach fixed at false and attaches afterwards with addView, which throws a
   * NullPointerException if attachToParent is true and parent is null; either way bind then runs
   * on the new root.
   */
  @NonNull
  public static FragmentPhoneSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneSignupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Thirteen lookups follow in field order, and the first null breaks out of this block with id
    // set to that lookup. For example, a missing fragment_phone_signup_next leaves id at that
    // value, the message names it, and the seven lookups after it are skipped.
    missingId: {
      id = R.id.fragment_phone_signup_connect;
      TextView fragmentPhoneSignupConnect = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupConnect == null) {
        break missingId;
      }

      id = R.id.fragment_phone_signup_connect_icon;
      TextView fragmentPhoneSignupConnectIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupConnectIcon == null) {
        break missingId;
      }

      id = R.id.fragment_phone_signup_country_edit_text;
      // A view with this id that is not an AutoCompleteTextView fails the cast here with
      // ClassCastException rather than taking the missing-view path.
      AutoCompleteTextView fragmentPhoneSignupCountryEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupCountryEditText == null) {
        break missingId;
      }

      id = R.id.fragment_phone_signup_country_input;
      TextInputLayout fragmentPhoneSignupCountryInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupCountryInput == null) {
        break missingId;
      }

      id = R.id.fragment_phone_signup_my_number_is;
      TextView fragmentPhoneSignupMyNumberIs = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupMyNumberIs == null) {
        break missingId;
      }

      id = R.id.fragment_phone_signup_next;
      MaterialButton fragmentPhoneSignupNext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupNext == null) {
        break missingId;
      }

      id = R.id.fragment_phone_signup_number_edit_text;
      // Looked up separately from, and before, the number input layout; if it is missing, the
      // layout lookup is never reached.
      TextInputEditText fragmentPhoneSignupNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupNumberEditText == null) {
        break missingId;
      }

      id = R.id.fragment_phone_signup_number_input;
      TextInputLayout fragmentPhoneSignupNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupNumberInput == null) {
        break missingId;
      }

      id = R.id.fragment_phone_signup_privacy;
      TextView fragmentPhoneSignupPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupPrivacy == null) {
        break missingId;
      }

      id = R.id.fragment_phone_signup_privacy_icon;
      TextView fragmentPhoneSignupPrivacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupPrivacyIcon == null) {
        break missingId;
      }

      id = R.id.fragment_phone_signup_verify;
      TextView fragmentPhoneSignupVerify = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupVerify == null) {
        break missingId;
      }

      id = R.id.fragment_phone_signup_verify_icon;
      TextView fragmentPhoneSignupVerifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupVerifyIcon == null) {
        break missingId;
      }

      id = R.id.fragment_phone_signup_we_need_your;
      TextView fragmentPhoneSignupWeNeedYour = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneSignupWeNeedYour == null) {
        break missingId;
      }

      // Reached only when all thirteen locals are non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentPhoneSignupBinding((ConstraintLayout) rootView,
          fragmentPhoneSignupConnect, fragmentPhoneSignupConnectIcon,
          fragmentPhoneSignupCountryEditText, fragmentPhoneSignupCountryInput,
          fragmentPhoneSignupMyNumberIs, fragmentPhoneSignupNext, fragmentPhoneSignupNumberEditText,
          fragmentPhoneSignupNumberInput, fragmentPhoneSignupPrivacy, fragmentPhoneSignupPrivacyIcon,
          fragmentPhoneSignupVerify, fragmentPhoneSignupVerifyIcon, fragmentPhoneSignupWeNeedYour);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException at bind time, never as a null field read
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
