/*
 * Binds the basic-info form layout: inflate builds the tree from
 * R.layout.activity_complete_basic_info and passes its root to bind, which resolves twenty child
 * views by id and keeps each in a final public field. Among those views are two TextInputLayouts
 * with their edit texts, two MaterialButtonToggleGroups, eight buttons, three text labels, a
 * progress bar, a toolbar and an image. getRoot returns the ConstraintLayout root. Instances come
 * only from bind, after every lookup has succeeded, so all fields are non-null; a single absent id
 * makes bind throw a NullPointerException naming it.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelreza.ui.R;

public final class ActivityCompleteBasicInfoBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout, the type getRoot declares, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This TextInputLayout and the TextInputEditText below are looked up under separate ids, so the
   * layout must define both for bind to succeed.
   */
  @NonNull
  public final TextInputLayout completeBasicInfoBio;

  @NonNull
  public final TextInputEditText completeBasicInfoBioEditText;

  @NonNull
  public final TextInputLayout completeBasicInfoCity;

  @NonNull
  public final TextInputEditText completeBasicInfoCityEditText;

  @NonNull
  public final TextView completeBasicInfoCityTitle;

  @NonNull
  public final Button completeBasicInfoDebugBtn;

  @NonNull
  public final Button completeBasicInfoFinishButton;

  /**
   * Found by its own id, like its neighbours; bind does not check which views sit inside this
   * group.
   */
  @NonNull
  public final MaterialButtonToggleGroup completeBasicInfoGenderButtonGroup;

  @NonNull
  public final Button completeBasicInfoGenderFemale;

  @NonNull
  public final Button completeBasicInfoGenderMale;

  @NonNull
  public final Button completeBasicInfoGenderOther;

  @NonNull
  public final TextView completeBasicInfoGenderTitle;

  @NonNull
  public final Button completeBasicInfoInterestBoth;

  @NonNull
  public final MaterialButtonToggleGroup completeBasicInfoInterestButtonGroup;

  @NonNull
  public final Button completeBasicInfoInterestMen;

  @NonNull
  public final TextView completeBasicInfoInterestTitle;

  @NonNull
  public final Button completeBasicInfoInterestWomen;

  @NonNull
  public final ProgressBar completeBasicInfoProgressBar;

  @NonNull
  public final MaterialToolbar completeBasicInfoToolbar;

  @NonNull
  public final ImageView imgExit;

  /**
   * Parameters come in the same order as the lookups in bind. Eight of them are Buttons and three
   * are TextViews, so swapping two arguments of the same type still compiles but puts a view in
   * the wrong field.
   */
  private ActivityCompleteBasicInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout completeBasicInfoBio,
      @NonNull TextInputEditText completeBasicInfoBioEditText,
      @NonNull TextInputLayout completeBasicInfoCity,
      @NonNull TextInputEditText completeBasicInfoCityEditText,
      @NonNull TextView completeBasicInfoCityTitle, @NonNull Button completeBasicInfoDebugBtn,
      @NonNull Button completeBasicInfoFinishButton,
      @NonNull MaterialButtonToggleGroup completeBasicInfoGenderButtonGroup,
      @NonNull Button completeBasicInfoGenderFemale, @NonNull Button completeBasicInfoGenderMale,
      @NonNull Button completeBasicInfoGenderOther, @NonNull TextView completeBasicInfoGenderTitle,
      @NonNull Button completeBasicInfoInterestBoth,
      @NonNull MaterialButtonToggleGroup completeBasicInfoInterestButtonGroup,
      @NonNull Button completeBasicInfoInterestMen,
      @NonNull TextView completeBasicInfoInterestTitle,
      @NonNull Button completeBasicInfoInterestWomen,
      @NonNull ProgressBar completeBasicInfoProgressBar,
      @NonNull MaterialToolbar completeBasicInfoToolbar, @NonNull ImageView imgExit) {
    this.rootView = rootView;
    this.completeBasicInfoBio = completeBasicInfoBio;
    this.completeBasicInfoBioEditText = completeBasicInfoBioEditText;
    this.completeBasicInfoCity = completeBasicInfoCity;
    this.completeBasicInfoCityEditText = completeBasicInfoCityEditText;
    this.completeBasicInfoCityTitle = completeBasicInfoCityTitle;
    this.completeBasicInfoDebugBtn = completeBasicInfoDebugBtn;
    this.completeBasicInfoFinishButton = completeBasicInfoFinishButton;
    this.completeBasicInfoGenderButtonGroup = completeBasicInfoGenderButtonGroup;
    this.completeBasicInfoGenderFemale = completeBasicInfoGenderFemale;
    this.completeBasicInfoGenderMale = completeBasicInfoGenderMale;
    this.completeBasicInfoGenderOther = completeBasicInfoGenderOther;
    this.completeBasicInfoGenderTitle = completeBasicInfoGenderTitle;
    this.completeBasicInfoInterestBoth = completeBasicInfoInterestBoth;
    this.completeBasicInfoInterestButtonGroup = completeBasicInfoInterestButtonGroup;
    this.completeBasicInfoInterestMen = completeBasicInfoInterestMen;
    this.completeBasicInfoInterestTitle = completeBasicInfoInterestTitle;
    this.completeBasicInfoInterestWomen = completeBasicInfoInterestWomen;
    this.completeBasicInfoProgressBar = completeBasicInfoProgressBar;
    this.completeBasicInfoToolbar = completeBasicInfoToolbar;
    this.imgExit = imgExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityCompleteBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because the last argument is false; a non-null parent only
    // shapes the root's layout params, and attaching happens in the addView below.
    View root = inflater.inflate(R.layout.activity_complete_basic_info, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all twenty ids, whether it came from inflate or from
   * elsewhere. Lookups stop at the first null, so later views are not searched once one is
   * missing.
   */
  @NonNull
  public static ActivityCompleteBasicInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order decides which id is reported: if both the bio layout and the exit image are absent,
      // complete_basic_info_bio is named because it is checked first.
      id = R.id.complete_basic_info_bio;
      TextInputLayout completeBasicInfoBio = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoBio == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_bio_edit_text;
      TextInputEditText completeBasicInfoBioEditText = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoBioEditText == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_city;
      TextInputLayout completeBasicInfoCity = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoCity == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_city_edit_text;
      TextInputEditText completeBasicInfoCityEditText = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoCityEditText == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_city_title;
      TextView completeBasicInfoCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoCityTitle == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_debug_btn;
      Button completeBasicInfoDebugBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoDebugBtn == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_finish_button;
      Button completeBasicInfoFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoFinishButton == null) {
        break missingId;
      }

      // findChildViewById returns its result already typed to this variable, so a view with this
      // id that is not a MaterialButtonToggleGroup raises ClassCastException here instead of the
      // missing-view error.
      id = R.id.complete_basic_info_gender_button_group;
      MaterialButtonToggleGroup completeBasicInfoGenderButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoGenderButtonGroup == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_gender_female;
      Button completeBasicInfoGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoGenderFemale == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_gender_male;
      Button completeBasicInfoGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoGenderMale == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_gender_other;
      Button completeBasicInfoGenderOther = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoGenderOther == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_gender_title;
      TextView completeBasicInfoGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoGenderTitle == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_interest_both;
      Button completeBasicInfoInterestBoth = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoInterestBoth == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_interest_button_group;
      MaterialButtonToggleGroup completeBasicInfoInterestButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoInterestButtonGroup == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_interest_men;
      Button completeBasicInfoInterestMen = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoInterestMen == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_interest_title;
      TextView completeBasicInfoInterestTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoInterestTitle == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_interest_women;
      Button completeBasicInfoInterestWomen = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoInterestWomen == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_progress_bar;
      ProgressBar completeBasicInfoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoProgressBar == null) {
        break missingId;
      }

      id = R.id.complete_basic_info_toolbar;
      MaterialToolbar completeBasicInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (completeBasicInfoToolbar == null) {
        break missingId;
      }

      // The last lookup; reaching it means the nineteen views before it were all found.
      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The root is cast to ConstraintLayout,
      // which throws ClassCastException if the layout's top view has another type.
      return new ActivityCompleteBasicInfoBinding((ConstraintLayout) rootView,
          completeBasicInfoBio, completeBasicInfoBioEditText, completeBasicInfoCity,
          completeBasicInfoCityEditText, completeBasicInfoCityTitle, completeBasicInfoDebugBtn,
          completeBasicInfoFinishButton, completeBasicInfoGenderButtonGroup,
          completeBasicInfoGenderFemale, completeBasicInfoGenderMale, completeBasicInfoGenderOther,
          completeBasicInfoGenderTitle, completeBasicInfoInterestBoth,
          completeBasicInfoInterestButtonGroup, completeBasicInfoInterestMen,
          completeBasicInfoInterestTitle, completeBasicInfoInterestWomen,
          completeBasicInfoProgressBar, completeBasicInfoToolbar, imgExit);
    }
    // id still holds the value set just before the failing lookup; for a missing city field
    // getResourceName gives a name ending in id/complete_basic_info_city.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException reports the missing view, so callers see the same exception type as for
    // any other null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
