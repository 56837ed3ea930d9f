/*
 * Maps the activity_side_menu layout onto a holder with twenty required child views and the
 * ConstraintLayout root. The children are icon and label pairs for the menu entries, a nested
 * ConstraintLayout, a fragment container, a separator, a title, a home image, a blur image, a
 * progress bar and a share button. inflate builds the tree and passes it to bind. bind resolves
 * every child in field order, stops at the first absent ID and throws NullPointerException naming
 * it, and otherwise fills the fields through the private constructor. All fields are final and set
 * once.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelreza.ui.R;

public final class ActivitySideMenuBinding implements ViewBinding {
  /**
   * The outer root, separate from contentSideMenu below; bind casts it, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountOptionsIcon;

  @NonNull
  public final TextView accountOptionsLabel;

  /**
   * A second ConstraintLayout found by ID among the root's descendants, not the root itself, so it
   * must be a nested element of that class.
   */
  @NonNull
  public final ConstraintLayout contentSideMenu;

  @NonNull
  public final ImageView devOptionsIcon;

  @NonNull
  public final TextView devOptionsLabel;

  @NonNull
  public final ImageView downloadYourDataIcon;

  @NonNull
  public final TextView downloadYourDataLabel;

  /**
   * Read as an ImageView; the layout element with this ID must be an ImageView or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView fullscreenBlurView;

  @NonNull
  public final ImageView howWingmanWorksIcon;

  @NonNull
  public final TextView howWingmanWorksLabel;

  /**
   * bind only requires this container to exist; nothing here places a fragment in it.
   */
  @NonNull
  public final FragmentContainerView menuContainerView;

  @NonNull
  public final ImageView menuHome;

  /**
   * Declared as plain View, so the layout may use any view class under this ID; only its presence
   * is checked.
   */
  @NonNull
  public final View menuSeparator;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final ImageView privacyPolicyIcon;

  @NonNull
  public final TextView privacyPolicyLabel;

  /**
   * Found under the short ID progress_bar, so the layout must hold exactly the view meant here
   * under that ID, since the first match found is the one bound.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as MaterialButton, so a plain Button under this ID would make the generic lookup throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final MaterialButton shareWingmanButton;

  @NonNull
  public final ImageView supportFeedbackIcon;

  @NonNull
  public final TextView supportFeedbackLabel;

  /**
   * The parameters follow the same order as the lookups in bind. Adding a view needs a field, a
   * parameter, an assignment, a lookup and a constructor argument, all in the same position.
   */
  private ActivitySideMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountOptionsIcon, @NonNull TextView accountOptionsLabel,
      @NonNull ConstraintLayout contentSideMenu, @NonNull ImageView devOptionsIcon,
      @NonNull TextView devOptionsLabel, @NonNull ImageView downloadYourDataIcon,
      @NonNull TextView downloadYourDataLabel, @NonNull ImageView fullscreenBlurView,
      @NonNull ImageView howWingmanWorksIcon, @NonNull TextView howWingmanWorksLabel,
      @NonNull FragmentContainerView menuContainerView, @NonNull ImageView menuHome,
      @NonNull View menuSeparator, @NonNull TextView menuTitle,
      @NonNull ImageView privacyPolicyIcon, @NonNull TextView privacyPolicyLabel,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton shareWingmanButton,
      @NonNull ImageView supportFeedbackIcon, @NonNull TextView supportFeedbackLabel) {
    this.rootView = rootView;
    this.accountOptionsIcon = accountOptionsIcon;
    this.accountOptionsLabel = accountOptionsLabel;
    this.contentSideMenu = contentSideMenu;
    this.devOptionsIcon = devOptionsIcon;
    this.devOptionsLabel = devOptionsLabel;
    this.downloadYourDataIcon = downloadYourDataIcon;
    this.downloadYourDataLabel = downloadYourDataLabel;
    this.fullscreenBlurView = fullscreenBlurView;
    this.howWingmanWorksIcon = howWingmanWorksIcon;
    this.howWingmanWorksLabel = howWingmanWorksLabel;
    this.menuContainerView = menuContainerView;
    this.menuHome = menuHome;
    this.menuSeparator = menuSeparator;
    this.menuTitle = menuTitle;
    this.privacyPolicyIcon = privacyPolicyIcon;
    this.privacyPolicyLabel = privacyPolicyLabel;
    this.progressBar = progressBar;
    this.shareWingmanButton = shareWingmanButton;
    this.supportFeedbackIcon = supportFeedbackIcon;
    this.supportFeedbackLabel = supportFeedbackLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must attach the returned getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params, and
    // attachToParent true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySideMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Twenty lookups run in field order; with several views absent, only the first in this order,
    // such as account_options_icon before dev_options_icon, is reported.
    missingId: {
      id = R.id.account_options_icon;
      ImageView accountOptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountOptionsIcon == null) {
        break missingId;
      }

      id = R.id.account_options_label;
      TextView accountOptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountOptionsLabel == null) {
        break missingId;
      }

      id = R.id.content_side_menu;
      // The same lookup serves a layout container as a leaf view; the result only has to be a
      // ConstraintLayout with this ID somewhere below the root.
      ConstraintLayout contentSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (contentSideMenu == null) {
        break missingId;
      }

      id = R.id.dev_options_icon;
      ImageView devOptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (devOptionsIcon == null) {
        break missingId;
      }

      id = R.id.dev_options_label;
      TextView devOptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (devOptionsLabel == null) {
        break missingId;
      }

      id = R.id.download_your_data_icon;
      ImageView downloadYourDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadYourDataIcon == null) {
        break missingId;
      }

      id = R.id.download_your_data_label;
      TextView downloadYourDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadYourDataLabel == null) {
        break missingId;
      }

      id = R.id.fullscreen_blur_view;
      ImageView fullscreenBlurView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBlurView == null) {
        break missingId;
      }

      id = R.id.how_wingman_works_icon;
      ImageView howWingmanWorksIcon = ViewBindings.findChildViewById(rootView, id);
      if (howWingmanWorksIcon == null) {
        break missingId;
      }

      id = R.id.how_wingman_works_label;
      TextView howWingmanWorksLabel = ViewBindings.findChildViewById(rootView, id);
      if (howWingmanWorksLabel == null) {
        break missingId;
      }

      id = R.id.menu_container_view;
      // Only existence and class are checked; the container is used as found.
      FragmentContainerView menuContainerView = ViewBindings.findChildViewById(rootView, id);
      if (menuContainerView == null) {
        break missingId;
      }

      id = R.id.menu_home;
      ImageView menuHome = ViewBindings.findChildViewById(rootView, id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menu_separator;
      View menuSeparator = ViewBindings.findChildViewById(rootView, id);
      if (menuSeparator == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.privacy_policy_icon;
      ImageView privacyPolicyIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyIcon == null) {
        break missingId;
      }

      id = R.id.privacy_policy_label;
      TextView privacyPolicyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share_wingman_button;
      // The assignment target decides the class the view must have; here it must be a
      // MaterialButton.
      MaterialButton shareWingmanButton = ViewBindings.findChildViewById(rootView, id);
      if (shareWingmanButton == null) {
        break missingId;
      }

      id = R.id.support_feedback_icon;
      ImageView supportFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.support_feedback_label;
      TextView supportFeedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportFeedbackLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view; the root cast is the last
      // check before the holder exists.
      return new ActivitySideMenuBinding((ConstraintLayout) rootView, accountOptionsIcon,
          accountOptionsLabel, contentSideMenu, devOptionsIcon, devOptionsLabel,
          downloadYourDataIcon, downloadYourDataLabel, fullscreenBlurView, howWingmanWorksIcon,
          howWingmanWorksLabel, menuContainerView, menuHome, menuSeparator, menuTitle,
          privacyPolicyIcon, privacyPolicyLabel, progressBar, shareWingmanButton,
          supportFeedbackIcon, supportFeedbackLabel);
    }
    // For example, a layout missing the support feedback label yields a message ending in
    // id/support_feedback_label, the last ID in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
