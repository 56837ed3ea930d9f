/*
 * Gives typed access to the activity_phone_auth layout's back button, blur image, fragment
 * container, progress bar and separator under a ConstraintLayout root. inflate creates the tree
 * and delegates to bind, and bind can also be called on a root that is already inflated. bind
 * resolves the five children in a fixed order and either throws, naming the first missing ID, or
 * returns a holder with every field set.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class ActivityPhoneAuthBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind's cast means a root of any other class fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton activityPhoneAuthBack;

  @NonNull
  public final ImageView activityPhoneAuthBlurView;

  /**
   * bind only checks that a view of this class exists under this ID; nothing here adds fragments
   * to it.
   */
  @NonNull
  public final FragmentContainerView activityPhoneAuthFragmentContainer;

  @NonNull
  public final ProgressBar activityPhoneAuthProgressBar;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View activityPhoneAuthToolbarSeparator;

  private ActivityPhoneAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton activityPhoneAuthBack, @NonNull ImageView activityPhoneAuthBlurView,
      @NonNull FragmentContainerView activityPhoneAuthFragmentContainer,
      @NonNull ProgressBar activityPhoneAuthProgressBar,
      @NonNull View activityPhoneAuthToolbarSeparator) {
    this.rootView = rootView;
    this.activityPhoneAuthBack = activityPhoneAuthBack;
    this.activityPhoneAuthBlurView = activityPhoneAuthBlurView;
    this.activityPhoneAuthFragmentContainer = activityPhoneAuthFragmentContainer;
    this.activityPhoneAuthProgressBar = activityPhoneAuthProgressBar;
    this.activityPhoneAuthToolbarSeparator = activityPhoneAuthToolbarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root's XML layout params get no parent to resolve against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneAuthBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The lookups run top to bottom, so when several views are absent, only the earliest in this
    // order is named.
    missingId: {
      id = R.id.activity_phone_auth_back;
      ImageButton activityPhoneAuthBack = ViewBindings.findChildViewById(rootView, id);
      if (activityPhoneAuthBack == null) {
        break missingId;
      }

      id = R.id.activity_phone_auth_blur_view;
      ImageView activityPhoneAuthBlurView = ViewBindings.findChildViewById(rootView, id);
      if (activityPhoneAuthBlurView == null) {
        break missingId;
      }

      id = R.id.activity_phone_auth_fragment_container;
      FragmentContainerView activityPhoneAuthFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityPhoneAuthFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activity_phone_auth_progress_bar;
      ProgressBar activityPhoneAuthProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityPhoneAuthProgressBar == null) {
        break missingId;
      }

      id = R.id.activity_phone_auth_toolbar_separator;
      View activityPhoneAuthToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (activityPhoneAuthToolbarSeparator == null) {
        break missingId;
      }

      // Every field is non-null at this point because each lookup above bails out on null.
      return new ActivityPhoneAuthBinding((ConstraintLayout) rootView, activityPhoneAuthBack,
          activityPhoneAuthBlurView, activityPhoneAuthFragmentContainer,
          activityPhoneAuthProgressBar, activityPhoneAuthToolbarSeparator);
    }
    // For example, a layout without the back button produces a message ending in
    // id/activity_phone_auth_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
