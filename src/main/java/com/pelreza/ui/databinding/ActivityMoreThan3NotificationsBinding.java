/*
 * Wraps the activity_more_than3_notifications layout, exposing its icon, title and two buttons as
 * final fields. inflate produces the view tree and passes its root to bind. bind looks up the four
 * ids in order and constructs the binding only when all of them exist. A missing id ends the
 * search with a NullPointerException that carries the id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

/**
 * Instances come only from bind, because the constructor is private, and keep the same four views
 * for their lifetime.
 */
public final class ActivityMoreThan3NotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreThan3NotificationsIcon;

  @NonNull
  public final Button moreThan3NotificationsIllCheckLater;

  @NonNull
  public final Button moreThan3NotificationsShowMe;

  @NonNull
  public final TextView moreThan3NotificationsTitle;

  private ActivityMoreThan3NotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreThan3NotificationsIcon,
      @NonNull Button moreThan3NotificationsIllCheckLater,
      @NonNull Button moreThan3NotificationsShowMe,
      @NonNull TextView moreThan3NotificationsTitle) {
    this.rootView = rootView;
    this.moreThan3NotificationsIcon = moreThan3NotificationsIcon;
    this.moreThan3NotificationsIllCheckLater = moreThan3NotificationsIllCheckLater;
    this.moreThan3NotificationsShowMe = moreThan3NotificationsShowMe;
    this.moreThan3NotificationsTitle = moreThan3NotificationsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivityMoreThan3NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreThan3NotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root, which bind
    // needs; the later addView does the attaching when requested and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_more_than3_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the icon and the ill_check_later button are found but the show_me button is not,
   * the error names more_than3_notifications_show_me and the title is never searched for.
   */
  @NonNull
  public static ActivityMoreThan3NotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.more_than3_notifications_icon;
      // A view with this id that is not an ImageView fails the implicit cast with
      // ClassCastException rather than being reported as missing.
      ImageView moreThan3NotificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreThan3NotificationsIcon == null) {
        break missingId;
      }

      id = R.id.more_than3_notifications_ill_check_later;
      Button moreThan3NotificationsIllCheckLater = ViewBindings.findChildViewById(rootView, id);
      if (moreThan3NotificationsIllCheckLater == null) {
        break missingId;
      }

      id = R.id.more_than3_notifications_show_me;
      Button moreThan3NotificationsShowMe = ViewBindings.findChildViewById(rootView, id);
      if (moreThan3NotificationsShowMe == null) {
        break missingId;
      }

      id = R.id.more_than3_notifications_title;
      TextView moreThan3NotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreThan3NotificationsTitle == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the root is cast last, so a root that is not a
      // ConstraintLayout throws only after all four children were found.
      return new ActivityMoreThan3NotificationsBinding((ConstraintLayout) rootView,
          moreThan3NotificationsIcon, moreThan3NotificationsIllCheckLater,
          moreThan3NotificationsShowMe, moreThan3NotificationsTitle);
    }
    // getResourceName gives the readable name of whichever id was stored last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
