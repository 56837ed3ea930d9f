/*
 * Binds the edit-profile layout to typed view references. inflate loads
 * R.layout.fragment_edit_profile, attaches it to a parent only if asked, then hands the root to
 * bind. bind looks up each required child id in a fixed order and builds one instance holding all
 * twenty-eight views plus the root, but only when every lookup succeeds. If any lookup fails, it
 * throws a NullPointerException naming the first missing resource, so a partly filled binding is
 * never returned. Callers reach the views through the public final fields and getRoot.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelreza.ui.R;

/**
 * Holds one reference per required view of the layout. Every field is final and set once by the
 * private constructor, which only bind reaches, so each reference stays fixed for the binding's
 * life and reflects the view tree as it stood when bind ran.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts the view it
   * receives to ConstraintLayout only after all child lookups succeed, so a root of another type
   * fails with ClassCastException and no instance is created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each text-field wrapper like this one is paired with a matching EditText field. Read or write
   * the entered text through the EditText field, while the TextInputLayout carries Material
   * decoration such as the hint and error display.
   */
  @NonNull
  public final TextInputLayout editProfileBio;

  @NonNull
  public final TextInputEditText editProfileBioEditText;

  @NonNull
  public final TextInputLayout editProfileBirthday;

  @NonNull
  public final TextInputEditText editProfileBirthdayEditText;

  @NonNull
  public final TextView editProfileBirthdayTitle;

  @NonNull
  public final ImageView editProfileCancelButton;

  /**
   * The three gender Button fields are bound separately by their own ids, so code can reach each
   * button directly without going through this group.
   */
  @NonNull
  public final MaterialButtonToggleGroup editProfileGenderButtonGroup;

  @NonNull
  public final Button editProfileGenderFemale;

  @NonNull
  public final Button editProfileGenderMale;

  @NonNull
  public final Button editProfileGenderOther;

  @NonNull
  public final TextView editProfileGenderTitle;

  @NonNull
  public final Button editProfileInterestBoth;

  @NonNull
  public final MaterialButtonToggleGroup editProfileInterestButtonGroup;

  @NonNull
  public final Button editProfileInterestMen;

  @NonNull
  public final TextView editProfileInterestTitle;

  @NonNull
  public final Button editProfileInterestWomen;

  @NonNull
  public final TextInputLayout editProfileLocation;

  @NonNull
  public final TextInputEditText editProfileLocationEditText;

  @NonNull
  public final TextView editProfileLocationTitle;

  @NonNull
  public final TextInputLayout editProfileName;

  @NonNull
  public final TextInputEditText editProfileNameEditText;

  @NonNull
  public final TextView editProfileNameTitle;

  @NonNull
  public final TextInputLayout editProfileOccupation;

  @NonNull
  public final TextInputEditText editProfileOccupationEditText;

  @NonNull
  public final TextView editProfileOccupationTitle;

  /**
   * No adapter or layout manager is set here, so the owning code must supply both before any items
   * can be laid out.
   */
  @NonNull
  public final RecyclerView editProfilePictures;

  @NonNull
  public final TextView editProfilePicturesDescription;

  @NonNull
  public final ImageView editProfileSubmitButton;

  /**
   * Only bind calls this constructor, after checking every view for null, and it passes them in
   * the same order the fields are declared.
   */
  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout editProfileBio, @NonNull TextInputEditText editProfileBioEditText,
      @NonNull TextInputLayout editProfileBirthday,
      @NonNull TextInputEditText editProfileBirthdayEditText,
      @NonNull TextView editProfileBirthdayTitle, @NonNull ImageView editProfileCancelButton,
      @NonNull MaterialButtonToggleGroup editProfileGenderButtonGroup,
      @NonNull Button editProfileGenderFemale, @NonNull Button editProfileGenderMale,
      @NonNull Button editProfileGenderOther, @NonNull TextView editProfileGenderTitle,
      @NonNull Button editProfileInterestBoth,
      @NonNull MaterialButtonToggleGroup editProfileInterestButtonGroup,
      @NonNull Button editProfileInterestMen, @NonNull TextView editProfileInterestTitle,
      @NonNull Button editProfileInterestWomen, @NonNull TextInputLayout editProfileLocation,
      @NonNull TextInputEditText editProfileLocationEditText,
      @NonNull TextView editProfileLocationTitle, @NonNull TextInputLayout editProfileName,
      @NonNull TextInputEditText editProfileNameEditText,
      @NonNull TextView editProfileNameTitle, @NonNull TextInputLayout editProfileOccupation,
      @NonNull TextInputEditText editProfileOccupationEditText,
      @NonNull TextView editProfileOccupationTitle,
      @NonNull RecyclerView editProfilePictures,
      @NonNull TextView editProfilePicturesDescription,
      @NonNull ImageView editProfileSubmitButton) {
    this.rootView = rootView;
    this.editProfileBio = editProfileBio;
    this.editProfileBioEditText = editProfileBioEditText;
    this.editProfileBirthday = editProfileBirthday;
    this.editProfileBirthdayEditText = editProfileBirthdayEditText;
    this.editProfileBirthdayTitle = editProfileBirthdayTitle;
    this.editProfileCancelButton = editProfileCancelButton;
    this.editProfileGenderButtonGroup = editProfileGenderButtonGroup;
    this.editProfileGenderFemale = editProfileGenderFemale;
    this.editProfileGenderMale = editProfileGenderMale;
    this.editProfileGenderOther = editProfileGenderOther;
    this.editProfileGenderTitle = editProfileGenderTitle;
    this.editProfileInterestBoth = editProfileInterestBoth;
    this.editProfileInterestButtonGroup = editProfileInterestButtonGroup;
    this.editProfileInterestMen = editProfileInterestMen;
    this.editProfileInterestTitle = editProfileInterestTitle;
    this.editProfileInterestWomen = editProfileInterestWomen;
    this.editProfileLocation = editProfileLocation;
    this.editProfileLocationEditText = editProfileLocationEditText;
    this.editProfileLocationTitle = editProfileLocationTitle;
    this.editProfileName = editProfileName;
    this.editProfileNameEditText = editProfileNameEditText;
    this.editProfileNameTitle = editProfileNameTitle;
    this.editProfileOccupation = editProfileOccupation;
    this.editProfileOccupationEditText = editProfileOccupationEditText;
    this.editProfileOccupationTitle = editProfileOccupationTitle;
    this.editProfilePictures = editProfilePictures;
    this.editProfilePicturesDescription = editProfilePicturesDescription;
    this.editProfileSubmitButton = editProfileSubmitButton;
  }

  /**
   * Returns the same root instance on every call; this is the view to give the framework as the
   * screen's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching, so the call returns the
    // layout's own root rather than the parent, and bind can search that root. parent, when given,
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // Attaching by hand after inflation produces the same tree as letting the inflater attach.
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the layout lacks a required id. When attachToParent is true, the root is
    // already inside parent by that point.
    return bind(root);
  }

  /**
   * Walks the ids in declaration order, and the first absent one stops the walk. For example, if
   * edit_profile_birthday_title were absent, the four earlier lookups succeed, id holds
   * R.id.edit_profile_birthday_title when the break fires, and the exception names that resource
   * without the rest being checked.
   */
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets every failed check jump straight to the error path with id still
    // holding the failed lookup. Reaching the return at the block's end means all checks passed,
    // so code after the block runs only on failure.
    missingId: {
      id = R.id.edit_profile_bio;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches. The result is cast to the declared type at assignment, so a view of the wrong
      // class raises ClassCastException here instead of producing a null.
      TextInputLayout editProfileBio = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBio == null) {
        break missingId;
      }

      id = R.id.edit_profile_bio_edit_text;
      TextInputEditText editProfileBioEditText = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBioEditText == null) {
        break missingId;
      }

      id = R.id.edit_profile_birthday;
      TextInputLayout editProfileBirthday = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBirthday == null) {
        break missingId;
      }

      id = R.id.edit_profile_birthday_edit_text;
      TextInputEditText editProfileBirthdayEditText = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBirthdayEditText == null) {
        break missingId;
      }

      id = R.id.edit_profile_birthday_title;
      TextView editProfileBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.edit_profile_cancel_button;
      ImageView editProfileCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileCancelButton == null) {
        break missingId;
      }

      id = R.id.edit_profile_gender_button_group;
      MaterialButtonToggleGroup editProfileGenderButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGenderButtonGroup == null) {
        break missingId;
      }

      id = R.id.edit_profile_gender_female;
      Button editProfileGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGenderFemale == null) {
        break missingId;
      }

      id = R.id.edit_profile_gender_male;
      Button editProfileGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGenderMale == null) {
        break missingId;
      }

      id = R.id.edit_profile_gender_other;
      Button editProfileGenderOther = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGenderOther == null) {
        break missingId;
      }

      id = R.id.edit_profile_gender_title;
      TextView editProfileGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGenderTitle == null) {
        break missingId;
      }

      id = R.id.edit_profile_interest_both;
      Button editProfileInterestBoth = ViewBindings.findChildViewById(rootView, id);
      if (editProfileInterestBoth == null) {
        break missingId;
      }

      id = R.id.edit_profile_interest_button_group;
      MaterialButtonToggleGroup editProfileInterestButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (editProfileInterestButtonGroup == null) {
        break missingId;
      }

      id = R.id.edit_profile_interest_men;
      Button editProfileInterestMen = ViewBindings.findChildViewById(rootView, id);
      if (editProfileInterestMen == null) {
        break missingId;
      }

      id = R.id.edit_profile_interest_title;
      TextView editProfileInterestTitle = ViewBindings.findChildViewById(rootView, id);
      if (editProfileInterestTitle == null) {
        break missingId;
      }

      id = R.id.edit_profile_interest_women;
      Button editProfileInterestWomen = ViewBindings.findChildViewById(rootView, id);
      if (editProfileInterestWomen == null) {
        break missingId;
      }

      id = R.id.edit_profile_location;
      TextInputLayout editProfileLocation = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLocation == null) {
        break missingId;
      }

      id = R.id.edit_profile_location_edit_text;
      TextInputEditText editProfileLocationEditText = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLocationEditText == null) {
        break missingId;
      }

      id = R.id.edit_profile_location_title;
      TextView editProfileLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLocationTitle == null) {
        break missingId;
      }

      id = R.id.edit_profile_name;
      TextInputLayout editProfileName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileName == null) {
        break missingId;
      }

      id = R.id.edit_profile_name_edit_text;
      TextInputEditText editProfileNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (editProfileNameEditText == null) {
        break missingId;
      }

      id = R.id.edit_profile_name_title;
      TextView editProfileNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (editProfileNameTitle == null) {
        break missingId;
      }

      id = R.id.edit_profile_occupation;
      TextInputLayout editProfileOccupation = ViewBindings.findChildViewById(rootView, id);
      if (editProfileOccupation == null) {
        break missingId;
      }

      id = R.id.edit_profile_occupation_edit_text;
      TextInputEditText editProfileOccupationEditText = ViewBindings.findChildViewById(rootView, id);
      if (editProfileOccupationEditText == null) {
        break missingId;
      }

      id = R.id.edit_profile_occupation_title;
      TextView editProfileOccupationTitle = ViewBindings.findChildViewById(rootView, id);
      if (editProfileOccupationTitle == null) {
        break missingId;
      }

      id = R.id.edit_profile_pictures;
      RecyclerView editProfilePictures = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePictures == null) {
        break missingId;
      }

      id = R.id.edit_profile_pictures_description;
      TextView editProfilePicturesDescription = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePicturesDescription == null) {
        break missingId;
      }

      id = R.id.edit_profile_submit_button;
      ImageView editProfileSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileSubmitButton == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Several neighbouring
      // parameters share a type (TextInputLayout, Button, TextView), so swapping two of them would
      // still compile but would bind the wrong views.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, editProfileBio,
          editProfileBioEditText, editProfileBirthday, editProfileBirthdayEditText,
          editProfileBirthdayTitle, editProfileCancelButton, editProfileGenderButtonGroup,
          editProfileGenderFemale, editProfileGenderMale, editProfileGenderOther,
          editProfileGenderTitle, editProfileInterestBoth, editProfileInterestButtonGroup,
          editProfileInterestMen, editProfileInterestTitle, editProfileInterestWomen,
          editProfileLocation, editProfileLocationEditText, editProfileLocationTitle,
          editProfileName, editProfileNameEditText, editProfileNameTitle, editProfileOccupation,
          editProfileOccupationEditText, editProfileOccupationTitle, editProfilePictures,
          editProfilePicturesDescription, editProfileSubmitButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // layout's id name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
