/*
 * Binds the activity_create_account layout to typed references, so callers reach its twelve child
 * views and the root without repeated findViewById calls. Both inflate overloads build the view
 * tree from R.layout.activity_create_account and pass its root to bind. bind resolves every
 * required child by id and creates the binding only when all of them are present. Each field is
 * assigned once in the private constructor, and getRoot returns the same root that bind received.
 * A layout that lacks any listed id fails at bind time with a NullPointerException naming that
 * resource, not later when the view is first used.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelreza.ui.R;

/**
 * Instances come only from bind, directly or through inflate, so every public field holds a found
 * view for the object's whole life.
 */
public final class ActivityCreateAccountBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed ConstraintLayout because bind casts the supplied root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddPhotoFromCameraRoll;

  @NonNull
  public final TextInputEditText createAccountAgeEditText;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final TextInputLayout createAccountDob;

  @NonNull
  public final TextInputLayout createAccountEmail;

  @NonNull
  public final TextInputEditText createAccountEmailEditText;

  @NonNull
  public final TextInputLayout createAccountFirstName;

  @NonNull
  public final TextInputEditText createAccountFirstNameEditText;

  @NonNull
  public final ProgressBar createAccountProgressBar;

  @NonNull
  public final MaterialToolbar createAccountToolbar;

  @NonNull
  public final Button createAccountToolbarDebugBtn;

  @NonNull
  public final RecyclerView editProfilePictures;

  /**
   * Private so the all-views-found check in bind cannot be skipped; the arguments are stored as
   * given, with no further checks.
   */
  private ActivityCreateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddPhotoFromCameraRoll, @NonNull TextInputEditText createAccountAgeEditText,
      @NonNull Button createAccountButton, @NonNull TextInputLayout createAccountDob,
      @NonNull TextInputLayout createAccountEmail,
      @NonNull TextInputEditText createAccountEmailEditText,
      @NonNull TextInputLayout createAccountFirstName,
      @NonNull TextInputEditText createAccountFirstNameEditText,
      @NonNull ProgressBar createAccountProgressBar, @NonNull MaterialToolbar createAccountToolbar,
      @NonNull Button createAccountToolbarDebugBtn, @NonNull RecyclerView editProfilePictures) {
    this.rootView = rootView;
    this.btnAddPhotoFromCameraRoll = btnAddPhotoFromCameraRoll;
    this.createAccountAgeEditText = createAccountAgeEditText;
    this.createAccountButton = createAccountButton;
    this.createAccountDob = createAccountDob;
    this.createAccountEmail = createAccountEmail;
    this.createAccountEmailEditText = createAccountEmailEditText;
    this.createAccountFirstName = createAccountFirstName;
    this.createAccountFirstNameEditText = createAccountFirstNameEditText;
    this.createAccountProgressBar = createAccountProgressBar;
    this.createAccountToolbar = createAccountToolbar;
    this.createAccountToolbarDebugBtn = createAccountToolbarDebugBtn;
    this.editProfilePictures = editProfilePictures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, so showing it through setContentView or a parent
    // displays the same views these fields point at.
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflater gives the root no layout parameters
    // from a container; this fits an activity that passes getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater can build layout parameters that match the parent but
    // still returns the inflated root; with true it would return the parent, and bind would search
    // from the wrong view.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attachment, so a missing view is still reported even though the
    // root may already be inside the parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. The lookups use ViewBindings.findChildViewById,
   * whose generic result is cast at each assignment, so a view with the right id but the wrong
   * class fails there with ClassCastException.
   */
  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The label lets any failed lookup jump past the constructor call to the error path, with id
    // still holding the value assigned last.
    missingId: {
      // The order decides which id is reported when several are missing: if this button is found
      // but create_account_age_edit_text is not, id equals R.id.create_account_age_edit_text at
      // the break, and that name is thrown even if later views are missing too.
      id = R.id.btn_add_photo_from_camera_roll;
      Button btnAddPhotoFromCameraRoll = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhotoFromCameraRoll == null) {
        break missingId;
      }

      id = R.id.create_account_age_edit_text;
      TextInputEditText createAccountAgeEditText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountAgeEditText == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.create_account_dob;
      TextInputLayout createAccountDob = ViewBindings.findChildViewById(rootView, id);
      if (createAccountDob == null) {
        break missingId;
      }

      id = R.id.create_account_email;
      TextInputLayout createAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (createAccountEmail == null) {
        break missingId;
      }

      id = R.id.create_account_email_edit_text;
      TextInputEditText createAccountEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountEmailEditText == null) {
        break missingId;
      }

      id = R.id.create_account_first_name;
      TextInputLayout createAccountFirstName = ViewBindings.findChildViewById(rootView, id);
      if (createAccountFirstName == null) {
        break missingId;
      }

      id = R.id.create_account_first_name_edit_text;
      TextInputEditText createAccountFirstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountFirstNameEditText == null) {
        break missingId;
      }

      id = R.id.create_account_progress_bar;
      ProgressBar createAccountProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (createAccountProgressBar == null) {
        break missingId;
      }

      id = R.id.create_account_toolbar;
      MaterialToolbar createAccountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (createAccountToolbar == null) {
        break missingId;
      }

      id = R.id.create_account_toolbar_debug_btn;
      Button createAccountToolbarDebugBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAccountToolbarDebugBtn == null) {
        break missingId;
      }

      id = R.id.edit_profile_pictures;
      RecyclerView editProfilePictures = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePictures == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityCreateAccountBinding((ConstraintLayout) rootView, btnAddPhotoFromCameraRoll,
          createAccountAgeEditText, createAccountButton, createAccountDob, createAccountEmail,
          createAccountEmailEditText, createAccountFirstName, createAccountFirstNameEditText,
          createAccountProgressBar, createAccountToolbar, createAccountToolbarDebugBtn,
          editProfilePictures);
    }
    // getResourceName turns the integer id into its full package:type/entry name so the message
    // identifies the view; it throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
