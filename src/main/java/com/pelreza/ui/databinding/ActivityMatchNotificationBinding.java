/*
 * Gives typed access to the eight views of the activity_match_notification layout, whose root is a
 * MotionLayout. inflate builds the tree and delegates to bind. bind checks the ids in a fixed
 * order, stops at the first absent one and throws with its resource name; otherwise it returns a
 * binding whose fields are all non-null.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

public final class ActivityMatchNotificationBinding implements ViewBinding {
  /**
   * Typed as MotionLayout, so getRoot returns that type and callers can use its API without
   * casting.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Button matchNotificationChatWith;

  @NonNull
  public final TextView matchNotificationKeepBrowsing;

  @NonNull
  public final ShapeableImageView matchNotificationLeftImage;

  @NonNull
  public final ProgressBar matchNotificationProgress;

  @NonNull
  public final ShapeableImageView matchNotificationRightImage;

  @NonNull
  public final TextView matchNotificationSubtitle;

  @NonNull
  public final TextView matchNotificationTitle;

  @NonNull
  public final ShapeableImageView matchNotificationTopImage;

  /**
   * Called only from bind, with every argument already checked for null.
   */
  private ActivityMatchNotificationBinding(@NonNull MotionLayout rootView,
      @NonNull Button matchNotificationChatWith, @NonNull TextView matchNotificationKeepBrowsing,
      @NonNull ShapeableImageView matchNotificationLeftImage,
      @NonNull ProgressBar matchNotificationProgress,
      @NonNull ShapeableImageView matchNotificationRightImage,
      @NonNull TextView matchNotificationSubtitle, @NonNull TextView matchNotificationTitle,
      @NonNull ShapeableImageView matchNotificationTopImage) {
    this.rootView = rootView;
    this.matchNotificationChatWith = matchNotificationChatWith;
    this.matchNotificationKeepBrowsing = matchNotificationKeepBrowsing;
    this.matchNotificationLeftImage = matchNotificationLeftImage;
    this.matchNotificationProgress = matchNotificationProgress;
    this.matchNotificationRightImage = matchNotificationRightImage;
    this.matchNotificationSubtitle = matchNotificationSubtitle;
    this.matchNotificationTitle = matchNotificationTitle;
    this.matchNotificationTopImage = matchNotificationTopImage;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here. A true attachToParent adds the root to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_match_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if only match_notification_subtitle is absent, the five lookups before it succeed,
    // the block exits with id equal to R.id.match_notification_subtitle, and the title and top
    // image are never searched for.
    missingId: {
      id = R.id.match_notification_chat_with;
      // The lookup's generic result is cast to Button, so a different view class under this id
      // throws ClassCastException rather than taking the missing-id path.
      Button matchNotificationChatWith = ViewBindings.findChildViewById(rootView, id);
      if (matchNotificationChatWith == null) {
        break missingId;
      }

      id = R.id.match_notification_keep_browsing;
      TextView matchNotificationKeepBrowsing = ViewBindings.findChildViewById(rootView, id);
      if (matchNotificationKeepBrowsing == null) {
        break missingId;
      }

      id = R.id.match_notification_left_image;
      ShapeableImageView matchNotificationLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (matchNotificationLeftImage == null) {
        break missingId;
      }

      id = R.id.match_notification_progress;
      ProgressBar matchNotificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchNotificationProgress == null) {
        break missingId;
      }

      id = R.id.match_notification_right_image;
      ShapeableImageView matchNotificationRightImage = ViewBindings.findChildViewById(rootView, id);
      if (matchNotificationRightImage == null) {
        break missingId;
      }

      id = R.id.match_notification_subtitle;
      TextView matchNotificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (matchNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.match_notification_title;
      TextView matchNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchNotificationTitle == null) {
        break missingId;
      }

      id = R.id.match_notification_top_image;
      ShapeableImageView matchNotificationTopImage = ViewBindings.findChildViewById(rootView, id);
      if (matchNotificationTopImage == null) {
        break missingId;
      }

      // The root must be a MotionLayout; the cast fails for any other root even after all eight
      // views were found.
      return new ActivityMatchNotificationBinding((MotionLayout) rootView,
          matchNotificationChatWith, matchNotificationKeepBrowsing, matchNotificationLeftImage,
          matchNotificationProgress, matchNotificationRightImage, matchNotificationSubtitle,
          matchNotificationTitle, matchNotificationTopImage);
    }
    // Reached only after a break. The id is turned into its full resource name so the message
    // identifies the view, and no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
