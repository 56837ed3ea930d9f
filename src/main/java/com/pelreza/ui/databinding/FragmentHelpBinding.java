/*
 * Gives typed access to the view tree inflated from R.layout.fragment_help: a root
 * ConstraintLayout plus three ImageViews and three TextViews, held in public final fields. Both
 * inflate overloads funnel into bind. bind looks each child up by id in a fixed order. It then
 * either builds the instance through the private constructor or throws a NullPointerException
 * naming the first id it could not find. A binding is never partly filled, so code holding one can
 * use every field without null checks.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteAccountIcon;

  @NonNull
  public final TextView deleteAccountLabel;

  @NonNull
  public final ImageView hideCardIcon;

  @NonNull
  public final TextView hideCardLabel;

  @NonNull
  public final ImageView logOutIcon;

  @NonNull
  public final TextView logOutLabel;

  /**
   * Private, so the only way to get an instance is bind, which calls this after all six lookups
   * succeed.
   */
  private FragmentHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteAccountIcon, @NonNull TextView deleteAccountLabel,
      @NonNull ImageView hideCardIcon, @NonNull TextView hideCardLabel,
      @NonNull ImageView logOutIcon, @NonNull TextView logOutLabel) {
    this.rootView = rootView;
    this.deleteAccountIcon = deleteAccountIcon;
    this.deleteAccountLabel = deleteAccountLabel;
    this.hideCardIcon = hideCardIcon;
    this.hideCardLabel = hideCardLabel;
    this.logOutIcon = logOutIcon;
    this.logOutLabel = logOutLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach fixed at false, and the view is then added by
   * hand; if attachToParent is true, parent must not be null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A failed lookup breaks here with id still set to that lookup; if delete_account_label is
    // missing, the message names it and the four later lookups never run.
    missingId: {
      id = R.id.delete_account_icon;
      ImageView deleteAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountIcon == null) {
        break missingId;
      }

      id = R.id.delete_account_label;
      TextView deleteAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLabel == null) {
        break missingId;
      }

      id = R.id.hide_card_icon;
      ImageView hideCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideCardIcon == null) {
        break missingId;
      }

      id = R.id.hide_card_label;
      TextView hideCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (hideCardLabel == null) {
        break missingId;
      }

      id = R.id.log_out_icon;
      ImageView logOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logOutIcon == null) {
        break missingId;
      }

      id = R.id.log_out_label;
      TextView logOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (logOutLabel == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new FragmentHelpBinding((ConstraintLayout) rootView, deleteAccountIcon,
          deleteAccountLabel, hideCardIcon, hideCardLabel, logOutIcon, logOutLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
