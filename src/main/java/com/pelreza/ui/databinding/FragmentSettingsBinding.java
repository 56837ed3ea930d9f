/*
 * Gives typed, non-null access to the twenty-three child views of the fragment_settings layout,
 * from the progress bar and sliders to the switches, buttons and their text labels. inflate
 * creates the layout and forwards its root to bind; bind can also wrap a hierarchy that already
 * exists. bind searches for each ID in a fixed order and builds the object through the private
 * constructor only when all are found. Otherwise it throws a NullPointerException naming the first
 * ID it could not find. The root must be a ConstraintLayout, which getRoot returns.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelreza.ui.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Top view of the layout, reachable only through getRoot; every public field below refers to a
   * descendant of it, not to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView settingsAgeLabel;

  /**
   * A RangeSlider rather than a Slider, unlike settingsDistanceSlider. It can hold more than one
   * thumb value, so code reading it works with its list of values.
   */
  @NonNull
  public final RangeSlider settingsAgeSlider;

  @NonNull
  public final View settingsContentSeparator;

  @NonNull
  public final TextView settingsDistanceDescription;

  @NonNull
  public final TextView settingsDistanceLabel;

  /**
   * A single-value Slider, distinct in type from settingsAgeSlider. Swapping the two IDs in the
   * layout would fail the typed assignment in bind.
   */
  @NonNull
  public final Slider settingsDistanceSlider;

  @NonNull
  public final TextView settingsDistanceTitle;

  @NonNull
  public final TextView settingsIncludeInFeedDescription;

  /**
   * Each of the three SwitchMaterial fields is paired by name with a title TextView, and two of
   * them also with a description. All are separate views found under their own IDs.
   */
  @NonNull
  public final SwitchMaterial settingsIncludeInFeedSwitch;

  @NonNull
  public final TextView settingsIncludeInFeedTitle;

  @NonNull
  public final SwitchMaterial settingsPushNotificationsSwitch;

  @NonNull
  public final TextView settingsPushNotificationsTitle;

  @NonNull
  public final Button settingsResetSwipesButton;

  @NonNull
  public final TextView settingsResetSwipesLabel;

  @NonNull
  public final TextView settingsResetSwipesTitle;

  @NonNull
  public final Button settingsSaveAndContinueButton;

  @NonNull
  public final TextView settingsShowMoreResultsDescription;

  @NonNull
  public final SwitchMaterial settingsShowMoreResultsSwitch;

  @NonNull
  public final TextView settingsShowMoreResultsTitle;

  @NonNull
  public final View settingsVersionSeparator;

  @NonNull
  public final TextView settingsVersionTitle;

  @NonNull
  public final ImageView settingsWingmanLogo;

  /**
   * Private, so the only way to obtain an instance is bind, which passes every view after its null
   * check. The fields are final and never reassigned.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView settingsAgeLabel,
      @NonNull RangeSlider settingsAgeSlider, @NonNull View settingsContentSeparator,
      @NonNull TextView settingsDistanceDescription, @NonNull TextView settingsDistanceLabel,
      @NonNull Slider settingsDistanceSlider, @NonNull TextView settingsDistanceTitle,
      @NonNull TextView settingsIncludeInFeedDescription,
      @NonNull SwitchMaterial settingsIncludeInFeedSwitch,
      @NonNull TextView settingsIncludeInFeedTitle,
      @NonNull SwitchMaterial settingsPushNotificationsSwitch,
      @NonNull TextView settingsPushNotificationsTitle,
      @NonNull Button settingsResetSwipesButton, @NonNull TextView settingsResetSwipesLabel,
      @NonNull TextView settingsResetSwipesTitle,
      @NonNull Button settingsSaveAndContinueButton,
      @NonNull TextView settingsShowMoreResultsDescription,
      @NonNull SwitchMaterial settingsShowMoreResultsSwitch,
      @NonNull TextView settingsShowMoreResultsTitle, @NonNull View settingsVersionSeparator,
      @NonNull TextView settingsVersionTitle, @NonNull ImageView settingsWingmanLogo) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.settingsAgeLabel = settingsAgeLabel;
    this.settingsAgeSlider = settingsAgeSlider;
    this.settingsContentSeparator = settingsContentSeparator;
    this.settingsDistanceDescription = settingsDistanceDescription;
    this.settingsDistanceLabel = settingsDistanceLabel;
    this.settingsDistanceSlider = settingsDistanceSlider;
    this.settingsDistanceTitle = settingsDistanceTitle;
    this.settingsIncludeInFeedDescription = settingsIncludeInFeedDescription;
    this.settingsIncludeInFeedSwitch = settingsIncludeInFeedSwitch;
    this.settingsIncludeInFeedTitle = settingsIncludeInFeedTitle;
    this.settingsPushNotificationsSwitch = settingsPushNotificationsSwitch;
    this.settingsPushNotificationsTitle = settingsPushNotificationsTitle;
    this.settingsResetSwipesButton = settingsResetSwipesButton;
    this.settingsResetSwipesLabel = settingsResetSwipesLabel;
    this.settingsResetSwipesTitle = settingsResetSwipesTitle;
    this.settingsSaveAndContinueButton = settingsSaveAndContinueButton;
    this.settingsShowMoreResultsDescription = settingsShowMoreResultsDescription;
    this.settingsShowMoreResultsSwitch = settingsShowMoreResultsSwitch;
    this.settingsShowMoreResultsTitle = settingsShowMoreResultsTitle;
    this.settingsVersionSeparator = settingsVersionSeparator;
    this.settingsVersionTitle = settingsVersionTitle;
    this.settingsWingmanLogo = settingsWingmanLogo;
  }

  /**
   * Required by ViewBinding; returns the ConstraintLayout root passed in by bind, never a newly
   * found view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When
   * false, parent may be null and only affects the root's layout parameters.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself, the view bind
    // expects, instead of the parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_settings or an equivalent hierarchy.
   * ViewBindings.findChildViewById looks at its descendants, so an ID carried only by rootView is
   * not found.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so its last value survives a break and names the failed
    // lookup.
    int id;
    // Lookups run in field order and stop at the first null. For example, if progress_bar is
    // present but settings_age_label is absent, id becomes R.id.settings_age_label and the check
    // breaks. Nothing after it is searched, so only that ID is reported.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.settings_age_label;
      TextView settingsAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsAgeLabel == null) {
        break missingId;
      }

      // The typed assignment also checks the view class. A view with this ID that is not a
      // RangeSlider raises a ClassCastException instead of the missing-view error.
      id = R.id.settings_age_slider;
      RangeSlider settingsAgeSlider = ViewBindings.findChildViewById(rootView, id);
      if (settingsAgeSlider == null) {
        break missingId;
      }

      id = R.id.settings_content_separator;
      View settingsContentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (settingsContentSeparator == null) {
        break missingId;
      }

      id = R.id.settings_distance_description;
      TextView settingsDistanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsDistanceDescription == null) {
        break missingId;
      }

      id = R.id.settings_distance_label;
      TextView settingsDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsDistanceLabel == null) {
        break missingId;
      }

      id = R.id.settings_distance_slider;
      Slider settingsDistanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (settingsDistanceSlider == null) {
        break missingId;
      }

      id = R.id.settings_distance_title;
      TextView settingsDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDistanceTitle == null) {
        break missingId;
      }

      id = R.id.settings_include_in_feed_description;
      TextView settingsIncludeInFeedDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsIncludeInFeedDescription == null) {
        break missingId;
      }

      id = R.id.settings_include_in_feed_switch;
      SwitchMaterial settingsIncludeInFeedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsIncludeInFeedSwitch == null) {
        break missingId;
      }

      id = R.id.settings_include_in_feed_title;
      TextView settingsIncludeInFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsIncludeInFeedTitle == null) {
        break missingId;
      }

      id = R.id.settings_push_notifications_switch;
      SwitchMaterial settingsPushNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.settings_push_notifications_title;
      TextView settingsPushNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushNotificationsTitle == null) {
        break missingId;
      }

      id = R.id.settings_reset_swipes_button;
      Button settingsResetSwipesButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsResetSwipesButton == null) {
        break missingId;
      }

      id = R.id.settings_reset_swipes_label;
      TextView settingsResetSwipesLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsResetSwipesLabel == null) {
        break missingId;
      }

      id = R.id.settings_reset_swipes_title;
      TextView settingsResetSwipesTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsResetSwipesTitle == null) {
        break missingId;
      }

      id = R.id.settings_save_and_continue_button;
      Button settingsSaveAndContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsSaveAndContinueButton == null) {
        break missingId;
      }

      id = R.id.settings_show_more_results_description;
      TextView settingsShowMoreResultsDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsShowMoreResultsDescription == null) {
        break missingId;
      }

      id = R.id.settings_show_more_results_switch;
      SwitchMaterial settingsShowMoreResultsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsShowMoreResultsSwitch == null) {
        break missingId;
      }

      id = R.id.settings_show_more_results_title;
      TextView settingsShowMoreResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsShowMoreResultsTitle == null) {
        break missingId;
      }

      id = R.id.settings_version_separator;
      View settingsVersionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersionSeparator == null) {
        break missingId;
      }

      id = R.id.settings_version_title;
      TextView settingsVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersionTitle == null) {
        break missingId;
      }

      id = R.id.settings_wingman_logo;
      ImageView settingsWingmanLogo = ViewBindings.findChildViewById(rootView, id);
      if (settingsWingmanLogo == null) {
        break missingId;
      }

      // Reached only after all twenty-three checks pass. The ConstraintLayout cast of rootView
      // happens last, so a wrong root type shows up only once the children have all been found.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, progressBar,
          settingsAgeLabel, settingsAgeSlider, settingsContentSeparator, settingsDistanceDescription,
          settingsDistanceLabel, settingsDistanceSlider, settingsDistanceTitle,
          settingsIncludeInFeedDescription, settingsIncludeInFeedSwitch, settingsIncludeInFeedTitle,
          settingsPushNotificationsSwitch, settingsPushNotificationsTitle, settingsResetSwipesButton,
          settingsResetSwipesLabel, settingsResetSwipesTitle, settingsSaveAndContinueButton,
          settingsShowMoreResultsDescription, settingsShowMoreResultsSwitch,
          settingsShowMoreResultsTitle, settingsVersionSeparator, settingsVersionTitle,
          settingsWingmanLogo);
    }
    // getResourceName converts the failing numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked NullPointerException, so callers of inflate or bind need no throws
    // clause, and a broken layout fails at first binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
