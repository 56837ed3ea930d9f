/*
 * Binds the activity_dev_screen layout to fourteen typed view references plus its root. Both
 * inflate overloads build the tree from R.layout.activity_dev_screen and hand the root to bind.
 * bind resolves each id in a fixed order and creates the object only after all fourteen succeed.
 * The fields are final and set once, so a binding never mixes views from two inflations, and
 * getRoot returns the root that bind was given. If the layout lacks any listed id, bind throws a
 * NullPointerException with the resource name of the first id not found.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelreza.ui.R;

/**
 * Built only through bind, so none of the public view fields is ever null once a caller holds an
 * instance.
 */
public final class ActivityDevScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind's cast guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton devAddBoostedProfileToFeed;

  @NonNull
  public final Button devAddByIdButton;

  @NonNull
  public final TextView devAddByIdLabel;

  @NonNull
  public final EditText devAddByIdText;

  @NonNull
  public final ImageView devBlurView;

  @NonNull
  public final MaterialButton devOpenBinaryQuizButton;

  @NonNull
  public final ProgressBar devProgressBar;

  @NonNull
  public final SwitchMaterial devSettingsShowInfo;

  @NonNull
  public final TextView devTapAFriendLabel;

  @NonNull
  public final RecyclerView devTapAFriendRecycler;

  @NonNull
  public final TextView devTapAnIdLabel;

  @NonNull
  public final RecyclerView devTapAnIdRecycler;

  @NonNull
  public final MaterialToolbar devToolbar;

  /**
   * A nested ConstraintLayout found by id among the root's descendants, separate from rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout layoutShowInfo;

  /**
   * Private constructor: bind is the only caller, and it calls only after every lookup has
   * returned a view.
   */
  private ActivityDevScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton devAddBoostedProfileToFeed, @NonNull Button devAddByIdButton,
      @NonNull TextView devAddByIdLabel, @NonNull EditText devAddByIdText,
      @NonNull ImageView devBlurView, @NonNull MaterialButton devOpenBinaryQuizButton,
      @NonNull ProgressBar devProgressBar, @NonNull SwitchMaterial devSettingsShowInfo,
      @NonNull TextView devTapAFriendLabel, @NonNull RecyclerView devTapAFriendRecycler,
      @NonNull TextView devTapAnIdLabel, @NonNull RecyclerView devTapAnIdRecycler,
      @NonNull MaterialToolbar devToolbar, @NonNull ConstraintLayout layoutShowInfo) {
    this.rootView = rootView;
    this.devAddBoostedProfileToFeed = devAddBoostedProfileToFeed;
    this.devAddByIdButton = devAddByIdButton;
    this.devAddByIdLabel = devAddByIdLabel;
    this.devAddByIdText = devAddByIdText;
    this.devBlurView = devBlurView;
    this.devOpenBinaryQuizButton = devOpenBinaryQuizButton;
    this.devProgressBar = devProgressBar;
    this.devSettingsShowInfo = devSettingsShowInfo;
    this.devTapAFriendLabel = devTapAFriendLabel;
    this.devTapAFriendRecycler = devTapAFriendRecycler;
    this.devTapAnIdLabel = devTapAnIdLabel;
    this.devTapAnIdRecycler = devTapAnIdRecycler;
    this.devToolbar = devToolbar;
    this.layoutShowInfo = layoutShowInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the exact view that bind received, for setContentView or for adding to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityDevScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached and without
    // container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout parameters, and keeping
    // attachToRoot false makes it return the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.activity_dev_screen, parent, false);
    // Attachment is done here by hand; a null parent with attachToParent true fails on this
    // addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works from either inflate or an already inflated root. Each lookup's generic result is cast at
   * assignment, so a view whose class differs from the field type throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static ActivityDevScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out of this block skips the constructor and lands on the throw, with id set to the
    // lookup that failed.
    missingId: {
      // Example: if this button is found but dev_add_by_id_button is absent, the break leaves id
      // equal to R.id.dev_add_by_id_button, and the exception names that entry whatever happens to
      // the later ids.
      id = R.id.dev_add_boosted_profile_to_feed;
      MaterialButton devAddBoostedProfileToFeed = ViewBindings.findChildViewById(rootView, id);
      if (devAddBoostedProfileToFeed == null) {
        break missingId;
      }

      id = R.id.dev_add_by_id_button;
      Button devAddByIdButton = ViewBindings.findChildViewById(rootView, id);
      if (devAddByIdButton == null) {
        break missingId;
      }

      id = R.id.dev_add_by_id_label;
      TextView devAddByIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (devAddByIdLabel == null) {
        break missingId;
      }

      id = R.id.dev_add_by_id_text;
      EditText devAddByIdText = ViewBindings.findChildViewById(rootView, id);
      if (devAddByIdText == null) {
        break missingId;
      }

      id = R.id.dev_blur_view;
      ImageView devBlurView = ViewBindings.findChildViewById(rootView, id);
      if (devBlurView == null) {
        break missingId;
      }

      id = R.id.dev_open_binary_quiz_button;
      MaterialButton devOpenBinaryQuizButton = ViewBindings.findChildViewById(rootView, id);
      if (devOpenBinaryQuizButton == null) {
        break missingId;
      }

      id = R.id.dev_progress_bar;
      ProgressBar devProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (devProgressBar == null) {
        break missingId;
      }

      id = R.id.dev_settings_show_info;
      // The view under this id must be a SwitchMaterial or a subclass of it, or the assignment
      // throws ClassCastException.
      SwitchMaterial devSettingsShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (devSettingsShowInfo == null) {
        break missingId;
      }

      id = R.id.dev_tap_a_friend_label;
      TextView devTapAFriendLabel = ViewBindings.findChildViewById(rootView, id);
      if (devTapAFriendLabel == null) {
        break missingId;
      }

      id = R.id.dev_tap_a_friend_recycler;
      RecyclerView devTapAFriendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (devTapAFriendRecycler == null) {
        break missingId;
      }

      id = R.id.dev_tap_an_id_label;
      TextView devTapAnIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (devTapAnIdLabel == null) {
        break missingId;
      }

      id = R.id.dev_tap_an_id_recycler;
      RecyclerView devTapAnIdRecycler = ViewBindings.findChildViewById(rootView, id);
      if (devTapAnIdRecycler == null) {
        break missingId;
      }

      id = R.id.dev_toolbar;
      MaterialToolbar devToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devToolbar == null) {
        break missingId;
      }

      id = R.id.layout_show_info;
      ConstraintLayout layoutShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowInfo == null) {
        break missingId;
      }

      // Runs only when all fourteen views were found; it throws ClassCastException if the root
      // passed in is not a ConstraintLayout.
      return new ActivityDevScreenBinding((ConstraintLayout) rootView, devAddBoostedProfileToFeed,
          devAddByIdButton, devAddByIdLabel, devAddByIdText, devBlurView, devOpenBinaryQuizButton,
          devProgressBar, devSettingsShowInfo, devTapAFriendLabel, devTapAFriendRecycler,
          devTapAnIdLabel, devTapAnIdRecycler, devToolbar, layoutShowInfo);
    }
    // Converts the failed numeric id into its readable resource name; an id unknown to these
    // resources raises Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
