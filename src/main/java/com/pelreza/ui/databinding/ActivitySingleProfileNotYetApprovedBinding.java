/*
 * Binds the four required views of the activity_single_profile_not_yet_approved layout to final
 * fields under a ConstraintLayout root. The inflate overloads inflate that layout and delegate to
 * bind. bind looks up each id in turn and either builds the binding or throws, naming the first id
 * it could not find.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelreza.ui.R;

public final class ActivitySingleProfileNotYetApprovedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final TextView resendInvite;

  @NonNull
  public final MaterialTextView title;

  /**
   * The constructor is private; bind is its only caller and passes views already checked for null.
   */
  private ActivitySingleProfileNotYetApprovedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull MaterialTextView message,
      @NonNull TextView resendInvite, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.message = message;
    this.resendInvite = resendInvite;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleProfileNotYetApprovedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleProfileNotYetApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself. Attaching, if
    // requested, happens on the next line and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_single_profile_not_yet_approved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleProfileNotYetApprovedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it holding the missing view's id. The
    // code after the block turns that into a resource name for the exception message.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.resend_invite;
      TextView resendInvite = ViewBindings.findChildViewById(rootView, id);
      if (resendInvite == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySingleProfileNotYetApprovedBinding((ConstraintLayout) rootView,
          continueButton, message, resendInvite, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
