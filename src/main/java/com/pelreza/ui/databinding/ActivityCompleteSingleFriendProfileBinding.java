/*
 * Gives typed access to the views of the activity_complete_single_friend_profile layout. A caller
 * either inflates the layout through one of the inflate methods or hands an existing root to bind.
 * Both paths end in bind, which looks up every required child by id and passes them all to the
 * private constructor. The resulting object keeps the root ConstraintLayout and one public final
 * reference per child, including a nested ComponentSliderBinding for the slider. If any required
 * child is absent, no binding is built and a NullPointerException naming the first missing id is
 * thrown instead.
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

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelreza.ui.R;

public final class ActivityCompleteSingleFriendProfileBinding implements ViewBinding {
  /**
   * This is the root the binding was built from. It is exposed only through getRoot, which can be
   * typed as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completeSingleFriendProfileDebugBtn;

  @NonNull
  public final Button completeSingleFriendProfileFinishButton;

  @NonNull
  public final MaterialButtonToggleGroup completeSingleFriendProfileGenderButtonGroup;

  @NonNull
  public final Button completeSingleFriendProfileGenderFemale;

  @NonNull
  public final Button completeSingleFriendProfileGenderMale;

  @NonNull
  public final Button completeSingleFriendProfileGenderOther;

  @NonNull
  public final TextView completeSingleFriendProfileGenderTitle;

  @NonNull
  public final Button completeSingleFriendProfileInterestBoth;

  @NonNull
  public final MaterialButtonToggleGroup completeSingleFriendProfileInterestButtonGroup;

  @NonNull
  public final Button completeSingleFriendProfileInterestMen;

  @NonNull
  public final TextView completeSingleFriendProfileInterestTitle;

  @NonNull
  public final Button completeSingleFriendProfileInterestWomen;

  /**
   * Holds the binding of an included layout instead of a plain view, so the slider's inner views
   * are reached through this object.
   */
  @NonNull
  public final ComponentSliderBinding completeSingleFriendProfileKnownTimeSlider;

  @NonNull
  public final ProgressBar completeSingleFriendProfileProgressBar;

  @NonNull
  public final Button completeSingleFriendProfileRelationFamily;

  @NonNull
  public final Button completeSingleFriendProfileRelationFriends;

  @NonNull
  public final MaterialButtonToggleGroup completeSingleFriendProfileRelationType;

  @NonNull
  public final TextView completeSingleFriendProfileRelationTypeTitle;

  @NonNull
  public final ConstraintLayout completeSingleFriendProfileToolbar;

  @NonNull
  public final ImageView completeSingleFriendProfileToolbarBack;

  @NonNull
  public final ShapeableImageView completeSingleFriendProfileToolbarSenderImage;

  @NonNull
  public final View completeSingleFriendProfileToolbarSeparator;

  @NonNull
  public final TextView completeSingleFriendProfileToolbarTitle;

  @NonNull
  public final TextInputLayout completeSingleFriendProfileWingmanSays;

  @NonNull
  public final TextInputEditText completeSingleFriendProfileWingmanSaysEditText;

  /**
   * Only bind calls this constructor, after it has found every view. The parameters are positional
   * and many share a type (ten Buttons, three toggle groups, several TextViews), so the order of
   * the new call in bind must match this list. A swap there would still compile and wire fields to
   * the wrong views.
   */
  private ActivityCompleteSingleFriendProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeSingleFriendProfileDebugBtn,
      @NonNull Button completeSingleFriendProfileFinishButton,
      @NonNull MaterialButtonToggleGroup completeSingleFriendProfileGenderButtonGroup,
      @NonNull Button completeSingleFriendProfileGenderFemale,
      @NonNull Button completeSingleFriendProfileGenderMale,
      @NonNull Button completeSingleFriendProfileGenderOther,
      @NonNull TextView completeSingleFriendProfileGenderTitle,
      @NonNull Button completeSingleFriendProfileInterestBoth,
      @NonNull MaterialButtonToggleGroup completeSingleFriendProfileInterestButtonGroup,
      @NonNull Button completeSingleFriendProfileInterestMen,
      @NonNull TextView completeSingleFriendProfileInterestTitle,
      @NonNull Button completeSingleFriendProfileInterestWomen,
      @NonNull ComponentSliderBinding completeSingleFriendProfileKnownTimeSlider,
      @NonNull ProgressBar completeSingleFriendProfileProgressBar,
      @NonNull Button completeSingleFriendProfileRelationFamily,
      @NonNull Button completeSingleFriendProfileRelationFriends,
      @NonNull MaterialButtonToggleGroup completeSingleFriendProfileRelationType,
      @NonNull TextView completeSingleFriendProfileRelationTypeTitle,
      @NonNull ConstraintLayout completeSingleFriendProfileToolbar,
      @NonNull ImageView completeSingleFriendProfileToolbarBack,
      @NonNull ShapeableImageView completeSingleFriendProfileToolbarSenderImage,
      @NonNull View completeSingleFriendProfileToolbarSeparator,
      @NonNull TextView completeSingleFriendProfileToolbarTitle,
      @NonNull TextInputLayout completeSingleFriendProfileWingmanSays,
      @NonNull TextInputEditText completeSingleFriendProfileWingmanSaysEditText) {
    this.rootView = rootView;
    this.completeSingleFriendProfileDebugBtn = completeSingleFriendProfileDebugBtn;
    this.completeSingleFriendProfileFinishButton = completeSingleFriendProfileFinishButton;
    this.completeSingleFriendProfileGenderButtonGroup = completeSingleFriendProfileGenderButtonGroup;
    this.completeSingleFriendProfileGenderFemale = completeSingleFriendProfileGenderFemale;
    this.completeSingleFriendProfileGenderMale = completeSingleFriendProfileGenderMale;
    this.completeSingleFriendProfileGenderOther = completeSingleFriendProfileGenderOther;
    this.completeSingleFriendProfileGenderTitle = completeSingleFriendProfileGenderTitle;
    this.completeSingleFriendProfileInterestBoth = completeSingleFriendProfileInterestBoth;
    this.completeSingleFriendProfileInterestButtonGroup = completeSingleFriendProfileInterestButtonGroup;
    this.completeSingleFriendProfileInterestMen = completeSingleFriendProfileInterestMen;
    this.completeSingleFriendProfileInterestTitle = completeSingleFriendProfileInterestTitle;
    this.completeSingleFriendProfileInterestWomen = completeSingleFriendProfileInterestWomen;
    this.completeSingleFriendProfileKnownTimeSlider = completeSingleFriendProfileKnownTimeSlider;
    this.completeSingleFriendProfileProgressBar = completeSingleFriendProfileProgressBar;
    this.completeSingleFriendProfileRelationFamily = completeSingleFriendProfileRelationFamily;
    this.completeSingleFriendProfileRelationFriends = completeSingleFriendProfileRelationFriends;
    this.completeSingleFriendProfileRelationType = completeSingleFriendProfileRelationType;
    this.completeSingleFriendProfileRelationTypeTitle = completeSingleFriendProfileRelationTypeTitle;
    this.completeSingleFriendProfileToolbar = completeSingleFriendProfileToolbar;
    this.completeSingleFriendProfileToolbarBack = completeSingleFriendProfileToolbarBack;
    this.completeSingleFriendProfileToolbarSenderImage = completeSingleFriendProfileToolbarSenderImage;
    this.completeSingleFriendProfileToolbarSeparator = completeSingleFriendProfileToolbarSeparator;
    this.completeSingleFriendProfileToolbarTitle = completeSingleFriendProfileToolbarTitle;
    this.completeSingleFriendProfileWingmanSays = completeSingleFriendProfileWingmanSays;
    this.completeSingleFriendProfileWingmanSaysEditText = completeSingleFriendProfileWingmanSaysEditText;
  }

  /**
   * Returns the root that bind was given, already cast; no lookup or inflation happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent the inflater has no ViewGroup to
   * build layout params from, so the root's layout_ attributes in the XML are not turned into
   * layout params.
   */
  @NonNull
  public static ActivityCompleteSingleFriendProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteSingleFriendProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so a non-null parent only supplies layout params and the call
    // returns the inflated root itself rather than the parent. Attaching, when asked, is done by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_complete_single_friend_profile, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly and would throw a NullPointerException otherwise.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same lookups as one supplied from outside, so a
    // layout lacking a required id fails here too.
    return bind(root);
  }

  /**
   * Looks up each required view one after another and stops at the first null; all 25 must be
   * present for a binding to be returned. For example, if both the gender_male button and the
   * toolbar title are absent, the search stops at gender_male. The later ids are never queried,
   * and the exception names only gender_male.
   */
  @NonNull
  public static ActivityCompleteSingleFriendProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in id.
    int id;
    // Each null check breaks to the single throw after this labeled block; the return inside the
    // block is the only normal way out.
    missingId: {
      // The ids are checked in alphabetical order, which decides which one is reported when
      // several are missing.
      id = R.id.complete_single_friend_profile_debug_btn;
      // The lookup returns null rather than throwing when the id is absent, which is why every
      // lookup is followed by a null check.
      Button completeSingleFriendProfileDebugBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileDebugBtn == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_finish_button;
      Button completeSingleFriendProfileFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileFinishButton == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_gender_button_group;
      MaterialButtonToggleGroup completeSingleFriendProfileGenderButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileGenderButtonGroup == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_gender_female;
      Button completeSingleFriendProfileGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileGenderFemale == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_gender_male;
      Button completeSingleFriendProfileGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileGenderMale == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_gender_other;
      Button completeSingleFriendProfileGenderOther = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileGenderOther == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_gender_title;
      TextView completeSingleFriendProfileGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileGenderTitle == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_interest_both;
      Button completeSingleFriendProfileInterestBoth = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileInterestBoth == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_interest_button_group;
      MaterialButtonToggleGroup completeSingleFriendProfileInterestButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileInterestButtonGroup == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_interest_men;
      Button completeSingleFriendProfileInterestMen = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileInterestMen == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_interest_title;
      TextView completeSingleFriendProfileInterestTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileInterestTitle == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_interest_women;
      Button completeSingleFriendProfileInterestWomen = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileInterestWomen == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_known_time_slider;
      // Only the slider's root is needed here, so it is fetched as a plain View and then wrapped
      // by the nested binding instead of being stored directly.
      View completeSingleFriendProfileKnownTimeSlider = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileKnownTimeSlider == null) {
        break missingId;
      }
      // Runs only after the null check, so ComponentSliderBinding.bind always gets a non-null
      // root. Any exception it throws leaves this method directly rather than going through the
      // missingId path.
      ComponentSliderBinding binding_completeSingleFriendProfileKnownTimeSlider = ComponentSliderBinding.bind(completeSingleFriendProfileKnownTimeSlider);

      id = R.id.complete_single_friend_profile_progress_bar;
      ProgressBar completeSingleFriendProfileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileProgressBar == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_relation_family;
      Button completeSingleFriendProfileRelationFamily = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileRelationFamily == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_relation_friends;
      Button completeSingleFriendProfileRelationFriends = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileRelationFriends == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_relation_type;
      MaterialButtonToggleGroup completeSingleFriendProfileRelationType = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileRelationType == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_relation_type_title;
      TextView completeSingleFriendProfileRelationTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileRelationTypeTitle == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_toolbar;
      // The toolbar and its related views are all looked up from rootView by id, not from the
      // toolbar, so each is found wherever it sits under the root.
      ConstraintLayout completeSingleFriendProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileToolbar == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_toolbar_back;
      ImageView completeSingleFriendProfileToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileToolbarBack == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_toolbar_sender_image;
      ShapeableImageView completeSingleFriendProfileToolbarSenderImage = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileToolbarSenderImage == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_toolbar_separator;
      View completeSingleFriendProfileToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileToolbarSeparator == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_toolbar_title;
      TextView completeSingleFriendProfileToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileToolbarTitle == null) {
        break missingId;
      }

      id = R.id.complete_single_friend_profile_wingman_says;
      TextInputLayout completeSingleFriendProfileWingmanSays = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileWingmanSays == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every id resolved.
      id = R.id.complete_single_friend_profile_wingman_says_edit_text;
      TextInputEditText completeSingleFriendProfileWingmanSaysEditText = ViewBindings.findChildViewById(rootView, id);
      if (completeSingleFriendProfileWingmanSaysEditText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child was found. A root of another
      // type therefore passes all lookups and then fails here with a ClassCastException, not the
      // missing-view exception.
      return new ActivityCompleteSingleFriendProfileBinding((ConstraintLayout) rootView,
          completeSingleFriendProfileDebugBtn, completeSingleFriendProfileFinishButton,
          completeSingleFriendProfileGenderButtonGroup, completeSingleFriendProfileGenderFemale,
          completeSingleFriendProfileGenderMale, completeSingleFriendProfileGenderOther,
          completeSingleFriendProfileGenderTitle, completeSingleFriendProfileInterestBoth,
          completeSingleFriendProfileInterestButtonGroup, completeSingleFriendProfileInterestMen,
          completeSingleFriendProfileInterestTitle, completeSingleFriendProfileInterestWomen,
          binding_completeSingleFriendProfileKnownTimeSlider,
          completeSingleFriendProfileProgressBar, completeSingleFriendProfileRelationFamily,
          completeSingleFriendProfileRelationFriends, completeSingleFriendProfileRelationType,
          completeSingleFriendProfileRelationTypeTitle, completeSingleFriendProfileToolbar,
          completeSingleFriendProfileToolbarBack, completeSingleFriendProfileToolbarSenderImage,
          completeSingleFriendProfileToolbarSeparator, completeSingleFriendProfileToolbarTitle,
          completeSingleFriendProfileWingmanSays, completeSingleFriendProfileWingmanSaysEditText);
    }
    // Runs only when a lookup broke out of the block. getResourceName turns the numeric id into
    // its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding. The
    // exception is unchecked, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
