/*
 * Binds the list_item_team_pending layout, exposing its eight child views, among them a Barrier
 * and a nested share ConstraintLayout, as typed final fields. Inflation and binding follow one
 * path: inflate creates the tree and bind resolves every required child by id before building the
 * holder. A missing child or a root that is not a ConstraintLayout makes bind fail instead of
 * returning a partly filled object.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

public final class ListItemTeamPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper view, but it still needs an id and is looked up like the
   * other children; if it is absent from the layout, bind fails before any TextView is resolved.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView listItemTeamInviteSent;

  @NonNull
  public final TextView listItemTeamName;

  @NonNull
  public final TextView listItemTeamNumber;

  @NonNull
  public final TextView listItemTeamPositionLabel;

  @NonNull
  public final ShapeableImageView listItemTeamProfileImage;

  @NonNull
  public final TextView listItemTeamRemindThem;

  @NonNull
  public final ConstraintLayout share;

  private ListItemTeamPendingBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView listItemTeamInviteSent, @NonNull TextView listItemTeamName,
      @NonNull TextView listItemTeamNumber, @NonNull TextView listItemTeamPositionLabel,
      @NonNull ShapeableImageView listItemTeamProfileImage,
      @NonNull TextView listItemTeamRemindThem, @NonNull ConstraintLayout share) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.listItemTeamInviteSent = listItemTeamInviteSent;
    this.listItemTeamName = listItemTeamName;
    this.listItemTeamNumber = listItemTeamNumber;
    this.listItemTeamPositionLabel = listItemTeamPositionLabel;
    this.listItemTeamProfileImage = listItemTeamProfileImage;
    this.listItemTeamRemindThem = listItemTeamRemindThem;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeamPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeamPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view while still using parent for
    // layout parameters; the manual addView below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.list_item_team_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeamPendingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in the order written. The first null breaks out of the block, leaving id
    // set to that view's id; for example, if only list_item_team_number is missing, the first
    // three lookups succeed and the exception names list_item_team_number.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.list_item_team_invite_sent;
      TextView listItemTeamInviteSent = ViewBindings.findChildViewById(rootView, id);
      if (listItemTeamInviteSent == null) {
        break missingId;
      }

      id = R.id.list_item_team_name;
      TextView listItemTeamName = ViewBindings.findChildViewById(rootView, id);
      if (listItemTeamName == null) {
        break missingId;
      }

      id = R.id.list_item_team_number;
      TextView listItemTeamNumber = ViewBindings.findChildViewById(rootView, id);
      if (listItemTeamNumber == null) {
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

      id = R.id.list_item_team_remind_them;
      TextView listItemTeamRemindThem = ViewBindings.findChildViewById(rootView, id);
      if (listItemTeamRemindThem == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so each @NonNull field really holds a view;
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ListItemTeamPendingBinding((ConstraintLayout) rootView, barrier,
          listItemTeamInviteSent, listItemTeamName, listItemTeamNumber, listItemTeamPositionLabel,
          listItemTeamProfileImage, listItemTeamRemindThem, share);
    }
    // Converts the failed numeric id into its package:type/entry resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
