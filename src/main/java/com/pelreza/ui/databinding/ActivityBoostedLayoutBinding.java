/*
 * Connects the views of the activity_boosted_layout layout to typed fields. The inflate overloads
 * build the view tree and hand its root to bind, which resolves nine required ids in alphabetical
 * order of their names. The notification dialog and the profile card are wrapped in their own
 * nested bindings, while the other seven are kept as plain views. A missing id stops construction
 * with an exception that names it.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;
import com.pelreza.ui.utils.MotionLayoutWithTouch;

/**
 * Each public field is final and non-null once bind returns, since the constructor is reached only
 * after every lookup succeeds.
 */
public final class ActivityBoostedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton boostAccept;

  @NonNull
  public final ConstraintLayout boostFeedButtons;

  @NonNull
  public final View boostHorizontalSeparator;

  @NonNull
  public final ImageButton boostReject;

  @NonNull
  public final View boostVerticalSeparator;

  /**
   * Found by id beneath rootView and distinct from it: rootView is the outer ConstraintLayout,
   * while this is the MotionLayoutWithTouch inside it.
   */
  @NonNull
  public final MotionLayoutWithTouch boostedLayoutRoot;

  /**
   * Both this and boostedUserProfileCard are nested bindings, so their inner views are reached
   * through them rather than through fields here.
   */
  @NonNull
  public final BoostedProfileDialogBinding boostedUserNotificationDialog;

  @NonNull
  public final ComponentBoostedCardBinding boostedUserProfileCard;

  /**
   * Stored as a plain View, so no toolbar-specific type is checked when it is looked up.
   */
  @NonNull
  public final View toolbar;

  /**
   * Private; instances come only from bind, with arguments in field order.
   */
  private ActivityBoostedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton boostAccept, @NonNull ConstraintLayout boostFeedButtons,
      @NonNull View boostHorizontalSeparator, @NonNull ImageButton boostReject,
      @NonNull View boostVerticalSeparator, @NonNull MotionLayoutWithTouch boostedLayoutRoot,
      @NonNull BoostedProfileDialogBinding boostedUserNotificationDialog,
      @NonNull ComponentBoostedCardBinding boostedUserProfileCard, @NonNull View toolbar) {
    this.rootView = rootView;
    this.boostAccept = boostAccept;
    this.boostFeedButtons = boostFeedButtons;
    this.boostHorizontalSeparator = boostHorizontalSeparator;
    this.boostReject = boostReject;
    this.boostVerticalSeparator = boostVerticalSeparator;
    this.boostedLayoutRoot = boostedLayoutRoot;
    this.boostedUserNotificationDialog = boostedUserNotificationDialog;
    this.boostedUserProfileCard = boostedUserProfileCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoostedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoostedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; parent must be
    // non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_boosted_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoostedLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // On a failed lookup, id already holds the missing view's id; with ids checked alphabetically,
    // a layout lacking both boost_reject and toolbar reports boost_reject.
    missingId: {
      id = R.id.boost_accept;
      ImageButton boostAccept = ViewBindings.findChildViewById(rootView, id);
      if (boostAccept == null) {
        break missingId;
      }

      id = R.id.boost_feed_buttons;
      ConstraintLayout boostFeedButtons = ViewBindings.findChildViewById(rootView, id);
      if (boostFeedButtons == null) {
        break missingId;
      }

      id = R.id.boost_horizontal_separator;
      View boostHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (boostHorizontalSeparator == null) {
        break missingId;
      }

      id = R.id.boost_reject;
      ImageButton boostReject = ViewBindings.findChildViewById(rootView, id);
      if (boostReject == null) {
        break missingId;
      }

      id = R.id.boost_vertical_separator;
      View boostVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (boostVerticalSeparator == null) {
        break missingId;
      }

      id = R.id.boosted_layout_root;
      // The target type decides the cast: if the view under this id is not a
      // MotionLayoutWithTouch, a ClassCastException is thrown rather than the missing-view error.
      MotionLayoutWithTouch boostedLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (boostedLayoutRoot == null) {
        break missingId;
      }

      id = R.id.boosted_user_notification_dialog;
      View boostedUserNotificationDialog = ViewBindings.findChildViewById(rootView, id);
      if (boostedUserNotificationDialog == null) {
        break missingId;
      }
      // Binding the dialog immediately means its own missing views are reported before the card
      // and toolbar lookups run.
      BoostedProfileDialogBinding binding_boostedUserNotificationDialog = BoostedProfileDialogBinding.bind(boostedUserNotificationDialog);

      id = R.id.boosted_user_profile_card;
      View boostedUserProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (boostedUserProfileCard == null) {
        break missingId;
      }
      ComponentBoostedCardBinding binding_boostedUserProfileCard = ComponentBoostedCardBinding.bind(boostedUserProfileCard);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ActivityBoostedLayoutBinding((ConstraintLayout) rootView, boostAccept,
          boostFeedButtons, boostHorizontalSeparator, boostReject, boostVerticalSeparator,
          boostedLayoutRoot, binding_boostedUserNotificationDialog, binding_boostedUserProfileCard,
          toolbar);
    }
    // Resolves the int id to its resource name so the exception text names the view, for example
    // one ending in id/boost_reject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
