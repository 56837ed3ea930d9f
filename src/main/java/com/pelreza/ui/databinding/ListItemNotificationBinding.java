/*
 * Looks up the three children of the list_item_notification layout, one ImageView and two
 * TextViews, under a ConstraintLayout root, and exposes them as final public fields. inflate
 * creates the view tree and hands its root to bind; bind resolves the ids in a fixed order and
 * either returns the filled binding or throws with the resource name of the first id not found.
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

import com.pelreza.ui.R;

/**
 * Binding for list_item_notification.
 */
public final class ListItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView notificationProfile;

  @NonNull
  public final TextView notificationTimestamp;

  @NonNull
  public final TextView notificationTitle;

  private ListItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView notificationProfile, @NonNull TextView notificationTimestamp,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationProfile = notificationProfile;
    this.notificationTimestamp = notificationTimestamp;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are ignored, and attaching is not possible.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so the view passed to bind is always the
    // layout's own root.
    View root = inflater.inflate(R.layout.list_item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id pointing at the failed lookup: a missing notification_timestamp
    // reports that id even if notification_title is missing too.
    missingId: {
      id = R.id.notification_profile;
      ImageView notificationProfile = ViewBindings.findChildViewById(rootView, id);
      if (notificationProfile == null) {
        break missingId;
      }

      id = R.id.notification_timestamp;
      TextView notificationTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (notificationTimestamp == null) {
        break missingId;
      }

      id = R.id.notification_title;
      // A view with this id that is not a TextView fails with ClassCastException rather than the
      // missing-view message.
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      return new ListItemNotificationBinding((ConstraintLayout) rootView, notificationProfile,
          notificationTimestamp, notificationTitle);
    }
    // getResourceName yields the package:type/entry form, so the message ends in ":id/" plus the
    // missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
