/*
 * Binds the activity_approve_wingman layout to eleven typed child views: a progress bar, a toolbar
 * with a separator, two action controls, a scroll container, and texts and a photo for the
 * wingman. inflate() creates the view tree from the layout resource and hands its root to bind().
 * bind() looks up each child by id in a fixed order, failing fast on the first one that is
 * missing. When every lookup succeeds, the private constructor stores the views in public final
 * fields and the root in a private one reached through getRoot().
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelreza.ui.R;

public final class ActivityApproveWingmanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar approveWingmanProgressBar;

  @NonNull
  public final MaterialToolbar approveWingmanToolbar;

  @NonNull
  public final View approveWingmanToolbarSeparator;

  @NonNull
  public final TextView bottomButton;

  @NonNull
  public final TextView relationshipKnownTime;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final Button topButton;

  @NonNull
  public final TextView wingmanAboutYou;

  @NonNull
  public final TextView wingmanAboutYouTitle;

  @NonNull
  public final TextView wingmanName;

  @NonNull
  public final ImageView wingmanPhoto;

  private ActivityApproveWingmanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar approveWingmanProgressBar,
      @NonNull MaterialToolbar approveWingmanToolbar,
      @NonNull View approveWingmanToolbarSeparator, @NonNull TextView bottomButton,
      @NonNull TextView relationshipKnownTime, @NonNull ScrollView scrollContent,
      @NonNull Button topButton, @NonNull TextView wingmanAboutYou,
      @NonNull TextView wingmanAboutYouTitle, @NonNull TextView wingmanName,
      @NonNull ImageView wingmanPhoto) {
    this.rootView = rootView;
    this.approveWingmanProgressBar = approveWingmanProgressBar;
    this.approveWingmanToolbar = approveWingmanToolbar;
    this.approveWingmanToolbarSeparator = approveWingmanToolbarSeparator;
    this.bottomButton = bottomButton;
    this.relationshipKnownTime = relationshipKnownTime;
    this.scrollContent = scrollContent;
    this.topButton = topButton;
    this.wingmanAboutYou = wingmanAboutYou;
    this.wingmanAboutYouTitle = wingmanAboutYouTitle;
    this.wingmanName = wingmanName;
    this.wingmanPhoto = wingmanPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApproveWingmanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached to a container nor given layout
    // params by one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApproveWingmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the inflater returns the layout's root rather than
    // the parent, and bind() always receives that root.
    View root = inflater.inflate(R.layout.activity_approve_wingman, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent being true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApproveWingmanBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which names it in the error.
    int id;
    // All eleven children are required. Lookups run in the order the fields are declared, and the
    // first null exits with id still set to that view's id. If the toolbar separator is absent,
    // the progress bar and toolbar are found first, the block exits at
    // approve_wingman_toolbar_separator, and bottom_button and the ids after it are never checked.
    missingId: {
      id = R.id.approve_wingman_progress_bar;
      ProgressBar approveWingmanProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (approveWingmanProgressBar == null) {
        break missingId;
      }

      id = R.id.approve_wingman_toolbar;
      MaterialToolbar approveWingmanToolbar = ViewBindings.findChildViewById(rootView, id);
      if (approveWingmanToolbar == null) {
        break missingId;
      }

      id = R.id.approve_wingman_toolbar_separator;
      View approveWingmanToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (approveWingmanToolbarSeparator == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      TextView bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.relationship_known_time;
      TextView relationshipKnownTime = ViewBindings.findChildViewById(rootView, id);
      if (relationshipKnownTime == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      // The scroll container is looked up from the root like the other views. The lookup alone
      // does not show whether the views that follow sit inside it.
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.top_button;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.wingman_about_you;
      TextView wingmanAboutYou = ViewBindings.findChildViewById(rootView, id);
      if (wingmanAboutYou == null) {
        break missingId;
      }

      id = R.id.wingman_about_you_title;
      TextView wingmanAboutYouTitle = ViewBindings.findChildViewById(rootView, id);
      if (wingmanAboutYouTitle == null) {
        break missingId;
      }

      id = R.id.wingman_name;
      TextView wingmanName = ViewBindings.findChildViewById(rootView, id);
      if (wingmanName == null) {
        break missingId;
      }

      id = R.id.wingman_photo;
      ImageView wingmanPhoto = ViewBindings.findChildViewById(rootView, id);
      if (wingmanPhoto == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds, so all eleven fields are set and non-null. The
      // cast requires the root view to be a ConstraintLayout.
      return new ActivityApproveWingmanBinding((ConstraintLayout) rootView,
          approveWingmanProgressBar, approveWingmanToolbar, approveWingmanToolbarSeparator,
          bottomButton, relationshipKnownTime, scrollContent, topButton, wingmanAboutYou,
          wingmanAboutYouTitle, wingmanName, wingmanPhoto);
    }
    // Turns the id left by the failing lookup into its resource name, so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, so inflate() fails with the same exception when the layout
    // lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
