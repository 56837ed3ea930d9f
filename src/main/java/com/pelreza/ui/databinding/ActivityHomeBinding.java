/*
 * Binds the activity_home layout under its ConstraintLayout root. Seven ids map directly to typed
 * views, and two, home_introduce_confirmation and toolbar, name views that are handed to other
 * binding classes, whose results are stored instead. bind finds each id in order, passes those two
 * views to the other classes' bind methods, and returns the whole binding only when all nine
 * lookups succeed. A missing id ends the search and is reported by its name.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.pelreza.ui.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView fullscreenBlurView;

  @NonNull
  public final FragmentContainerView homeFragmentContainer;

  /**
   * Holds another binding object, not a view; it is built from the view found under
   * home_introduce_confirmation.
   */
  @NonNull
  public final LayoutSingleLikedCompleteActionBinding homeIntroduceConfirmation;

  @NonNull
  public final ProgressBar homeProgressBar;

  @NonNull
  public final ToolTipRelativeLayout layoutAddPhotoForSinglePopup;

  @NonNull
  public final ImageView popupBlurView;

  @NonNull
  public final LinearLayout popupMenu;

  /**
   * Like homeIntroduceConfirmation, this is a nested binding built in bind from the view with id
   * toolbar.
   */
  @NonNull
  public final LayoutHomeToolbarBinding toolbar;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView fullscreenBlurView,
      @NonNull FragmentContainerView homeFragmentContainer,
      @NonNull LayoutSingleLikedCompleteActionBinding homeIntroduceConfirmation,
      @NonNull ProgressBar homeProgressBar,
      @NonNull ToolTipRelativeLayout layoutAddPhotoForSinglePopup,
      @NonNull ImageView popupBlurView, @NonNull LinearLayout popupMenu,
      @NonNull LayoutHomeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fullscreenBlurView = fullscreenBlurView;
    this.homeFragmentContainer = homeFragmentContainer;
    this.homeIntroduceConfirmation = homeIntroduceConfirmation;
    this.homeProgressBar = homeProgressBar;
    this.layoutAddPhotoForSinglePopup = layoutAddPhotoForSinglePopup;
    this.popupBlurView = popupBlurView;
    this.popupMenu = popupMenu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only guides the root's layout params, and attachment happens by hand, so a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fullscreen_blur_view;
      ImageView fullscreenBlurView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBlurView == null) {
        break missingId;
      }

      id = R.id.home_fragment_container;
      FragmentContainerView homeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_introduce_confirmation;
      // Found as a plain View; it is not stored itself but passed to
      // LayoutSingleLikedCompleteActionBinding.bind.
      View homeIntroduceConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (homeIntroduceConfirmation == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above. Anything it throws propagates
      // straight out of this method instead of going through the missing-id path, and the views
      // after this one are then never looked up.
      LayoutSingleLikedCompleteActionBinding binding_homeIntroduceConfirmation = LayoutSingleLikedCompleteActionBinding.bind(homeIntroduceConfirmation);

      id = R.id.home_progress_bar;
      ProgressBar homeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (homeProgressBar == null) {
        break missingId;
      }

      id = R.id.layout_add_photo_for_single_popup;
      ToolTipRelativeLayout layoutAddPhotoForSinglePopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPhotoForSinglePopup == null) {
        break missingId;
      }

      id = R.id.popup_blur_view;
      ImageView popupBlurView = ViewBindings.findChildViewById(rootView, id);
      if (popupBlurView == null) {
        break missingId;
      }

      id = R.id.popup_menu;
      LinearLayout popupMenu = ViewBindings.findChildViewById(rootView, id);
      if (popupMenu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as the confirmation binding: the raw toolbar view is handed to
      // LayoutHomeToolbarBinding.bind, and only the resulting binding is kept.
      LayoutHomeToolbarBinding binding_toolbar = LayoutHomeToolbarBinding.bind(toolbar);

      // Stores the two nested bindings, not their root views, and casts rootView, which must be a
      // ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, bottomNavigation,
          fullscreenBlurView, homeFragmentContainer, binding_homeIntroduceConfirmation,
          homeProgressBar, layoutAddPhotoForSinglePopup, popupBlurView, popupMenu, binding_toolbar);
    }
    // For a missing toolbar, for example, id is R.id.toolbar here and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
