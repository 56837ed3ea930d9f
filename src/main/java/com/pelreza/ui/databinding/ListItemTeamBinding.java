/*
 * Gives typed access to the six child views of the list_item_team layout, including the nested
 * share ConstraintLayout. The inflate overloads create the view tree and pass its root to bind.
 * bind finds each child by id in a fixed order and stores them in a holder with final fields.
 * getRoot returns the root view, cast once in bind.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

public final class ListItemTeamBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts whatever view it receives; a root of another type
   * throws ClassCastException, and only after all six lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBoostedIcon;

  @NonNull
  public final ImageView listItemTeamCrown;

  @NonNull
  public final TextView listItemTeamName;

  @NonNull
  public final TextView listItemTeamPositionLabel;

  @NonNull
  public final ShapeableImageView listItemTeamProfileImage;

  @NonNull
  public final ConstraintLayout share;

  private ListItemTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icBoostedIcon, @NonNull ImageView listItemTeamCrown,
      @NonNull TextView listItemTeamName, @NonNull TextView listItemTeamPositionLabel,
      @NonNull ShapeableImageView listItemTeamProfileImage, @NonNull ConstraintLayout share) {
    this.rootView = rootView;
    this.icBoostedIcon = icBoostedIcon;
    this.listItemTeamCrown = listItemTeamCrown;
    this.listItemTeamName = listItemTeamName;
    this.listItemTeamPositionLabel = listItemTeamPositionLabel;
    this.listItemTeamProfileImage = listItemTeamProfileImage;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout parameters derived from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater compute layout parameters from parent without
    // attaching; attaching is done by hand below, so a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.list_item_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written and stop at the first miss, so when several ids are absent
    // only the earliest is reported. id is reassigned before each lookup so the error path knows
    // which one failed.
    missingId: {
      id = R.id.ic_boosted_icon;
      ImageView icBoostedIcon = ViewBindings.findChildViewById(rootView, id);
      if (icBoostedIcon == null) {
        break missingId;
      }

      id = R.id.list_item_team_crown;
      ImageView listItemTeamCrown = ViewBindings.findChildViewById(rootView, id);
      if (listItemTeamCrown == null) {
        break missingId;
      }

      id = R.id.list_item_team_name;
      TextView listItemTeamName = ViewBindings.findChildViewById(rootView, id);
      if (listItemTeamName == null) {
        break missingId;
      }

      id = R.id.list_item_team_position_label;
      TextView listItemTeamPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemTeamPositionLabel == null) {
        break missingId;
      }

      id = R.id.list_item_team_profile_image;
      ShapeableImageView listItemTeamProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemTeamProfileImage == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      return new ListItemTeamBinding((ConstraintLayout) rootView, icBoostedIcon, listItemTeamCrown,
          listItemTeamName, listItemTeamPositionLabel, listItemTeamProfileImage, share);
    }
    // getResourceName turns the numeric id into the package:type/entry form used in the message;
    // for example, a missing list_item_team_crown yields a name ending in id/list_item_team_crown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
