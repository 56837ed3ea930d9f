/*
 * Binds the views of the activity_match_request layout to typed fields so callers can reach them
 * without repeated lookups. A caller gets an instance from inflate, which inflates the layout and
 * then delegates to bind, or from bind directly on a view tree inflated elsewhere. bind looks up
 * each required view by id in a fixed order and wraps two of them in nested binding objects. It
 * builds the instance only when every view is present, and otherwise throws naming the first
 * missing id. Instances hold only final references, so a binding stays tied to the one view tree
 * it was built from.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;
import com.pelreza.ui.utils.MotionLayoutWithTouch;

/**
 * Every field is final and set only by the private constructor, so instances come only from bind
 * (directly or through inflate) and never change which views they point at.
 */
public final class ActivityMatchRequestBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and it is not among the
   * ids looked up, so every public field is a view found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton matchRequestAccept;

  @NonNull
  public final ConstraintLayout matchRequestFeedButtons;

  @NonNull
  public final FragmentContainerView matchRequestFragmentContainer;

  @NonNull
  public final View matchRequestHorizontalSeparator;

  @NonNull
  public final ImageView matchRequestNo;

  /**
   * Not a raw view: the view found under match_request_notification_dialog is passed to
   * ComponentTapToRevealBinding.bind, so its inner views are reached through this nested binding
   * object.
   */
  @NonNull
  public final ComponentTapToRevealBinding matchRequestNotificationDialog;

  /**
   * Nested binding built the same way, from the view found under match_request_profile_card.
   */
  @NonNull
  public final ComponentProfileCardBinding matchRequestProfileCard;

  @NonNull
  public final ProgressBar matchRequestProgress;

  @NonNull
  public final ImageButton matchRequestReject;

  /**
   * Found by id inside the root like the other views, so it is a different view from the
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final MotionLayoutWithTouch matchRequestRoot;

  @NonNull
  public final View matchRequestTopPadding;

  @NonNull
  public final View matchRequestVerticalSeparator;

  @NonNull
  public final ImageView matchRequestYes;

  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageButton toolbarExitFullscreen;

  @NonNull
  public final ShapeableImageView toolbarIcon;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that only bind can create an instance, and only after bind has checked that no
   * argument is null; it just stores the references.
   */
  private ActivityMatchRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton matchRequestAccept,
      @NonNull ConstraintLayout matchRequestFeedButtons,
      @NonNull FragmentContainerView matchRequestFragmentContainer,
      @NonNull View matchRequestHorizontalSeparator, @NonNull ImageView matchRequestNo,
      @NonNull ComponentTapToRevealBinding matchRequestNotificationDialog,
      @NonNull ComponentProfileCardBinding matchRequestProfileCard,
      @NonNull ProgressBar matchRequestProgress, @NonNull ImageButton matchRequestReject,
      @NonNull MotionLayoutWithTouch matchRequestRoot, @NonNull View matchRequestTopPadding,
      @NonNull View matchRequestVerticalSeparator, @NonNull ImageView matchRequestYes,
      @NonNull View separator, @NonNull ConstraintLayout toolbar,
      @NonNull ImageButton toolbarExitFullscreen, @NonNull ShapeableImageView toolbarIcon,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.matchRequestAccept = matchRequestAccept;
    this.matchRequestFeedButtons = matchRequestFeedButtons;
    this.matchRequestFragmentContainer = matchRequestFragmentContainer;
    this.matchRequestHorizontalSeparator = matchRequestHorizontalSeparator;
    this.matchRequestNo = matchRequestNo;
    this.matchRequestNotificationDialog = matchRequestNotificationDialog;
    this.matchRequestProfileCard = matchRequestProfileCard;
    this.matchRequestProgress = matchRequestProgress;
    this.matchRequestReject = matchRequestReject;
    this.matchRequestRoot = matchRequestRoot;
    this.matchRequestTopPadding = matchRequestTopPadding;
    this.matchRequestVerticalSeparator = matchRequestVerticalSeparator;
    this.matchRequestYes = matchRequestYes;
    this.separator = separator;
    this.toolbar = toolbar;
    this.toolbarExitFullscreen = toolbarExitFullscreen;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any container and the caller must add the returned root somewhere itself.
   */
  @NonNull
  public static ActivityMatchRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and uses parent only to build the root's layout params.
    // Attaching is done separately below, so bind receives this layout's root rather than the
    // parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_match_request, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout that contains every listed id. Otherwise bind throws
   * NullPointerException for the first missing id, or ClassCastException if all ids are found but
   * the root is another type. Example: if match_request_accept exists but
   * match_request_feed_buttons does not, id holds match_request_feed_buttons when the block is
   * left, and no later id is checked.
   */
  @NonNull
  public static ActivityMatchRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after any break, it still names the view that
      // failed.
      id = R.id.match_request_accept;
      // findChildViewById returns null when no view with this id exists inside rootView, and that
      // is the only case that breaks out. A view with this id but of another class fails the
      // implicit cast to ImageButton with ClassCastException instead of being reported as missing.
      ImageButton matchRequestAccept = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestAccept == null) {
        break missingId;
      }

      id = R.id.match_request_feed_buttons;
      ConstraintLayout matchRequestFeedButtons = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestFeedButtons == null) {
        break missingId;
      }

      id = R.id.match_request_fragment_container;
      FragmentContainerView matchRequestFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestFragmentContainer == null) {
        break missingId;
      }

      id = R.id.match_request_horizontal_separator;
      View matchRequestHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestHorizontalSeparator == null) {
        break missingId;
      }

      id = R.id.match_request_no;
      ImageView matchRequestNo = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestNo == null) {
        break missingId;
      }

      id = R.id.match_request_notification_dialog;
      View matchRequestNotificationDialog = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestNotificationDialog == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, and any exception it throws propagates out
      // of this method unchanged.
      ComponentTapToRevealBinding binding_matchRequestNotificationDialog = ComponentTapToRevealBinding.bind(matchRequestNotificationDialog);

      id = R.id.match_request_profile_card;
      View matchRequestProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestProfileCard == null) {
        break missingId;
      }
      ComponentProfileCardBinding binding_matchRequestProfileCard = ComponentProfileCardBinding.bind(matchRequestProfileCard);

      id = R.id.match_request_progress;
      ProgressBar matchRequestProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestProgress == null) {
        break missingId;
      }

      id = R.id.match_request_reject;
      ImageButton matchRequestReject = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestReject == null) {
        break missingId;
      }

      id = R.id.match_request_root;
      MotionLayoutWithTouch matchRequestRoot = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestRoot == null) {
        break missingId;
      }

      id = R.id.match_request_top_padding;
      View matchRequestTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestTopPadding == null) {
        break missingId;
      }

      id = R.id.match_request_vertical_separator;
      View matchRequestVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestVerticalSeparator == null) {
        break missingId;
      }

      id = R.id.match_request_yes;
      ImageView matchRequestYes = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestYes == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_exit_fullscreen;
      ImageButton toolbarExitFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExitFullscreen == null) {
        break missingId;
      }

      id = R.id.toolbar_icon;
      ShapeableImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView happens last, after all
      // children were found.
      return new ActivityMatchRequestBinding((ConstraintLayout) rootView, matchRequestAccept,
          matchRequestFeedButtons, matchRequestFragmentContainer, matchRequestHorizontalSeparator,
          matchRequestNo, binding_matchRequestNotificationDialog, binding_matchRequestProfileCard,
          matchRequestProgress, matchRequestReject, matchRequestRoot, matchRequestTopPadding,
          matchRequestVerticalSeparator, matchRequestYes, separator, toolbar, toolbarExitFullscreen,
          toolbarIcon, toolbarTitle);
    }
    // Converts the numeric id into its package:type/entry resource name so the message is
    // readable; getResourceName itself throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
