/*
 * Gives typed access to the views of the activity_match_sent layout, including a KonfettiView from
 * the Konfetti library alongside image, text and button views. inflate inflates the layout and
 * hands its root to bind. bind finds nine required views by id in order and either builds the
 * binding or throws naming the first id it could not find. The resulting object only holds
 * references, so reading its fields costs no further lookups.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class ActivityMatchSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Konfetti library's view, so bind fails with ClassCastException if the view with
   * this id is of another class.
   */
  @NonNull
  public final KonfettiView confettiViewMatchSent;

  @NonNull
  public final ImageView imgWhatHappensNow;

  @NonNull
  public final RelativeLayout layoutTargetImage;

  @NonNull
  public final MaterialButton matchSentKeepBrowsing;

  @NonNull
  public final TextView matchSentMessage;

  @NonNull
  public final TextView matchSentMessageTopTitle;

  @NonNull
  public final ShapeableImageView matchSentSingle;

  @NonNull
  public final ConstraintLayout matchSentSparksLayout;

  @NonNull
  public final ShapeableImageView matchSentTarget;

  private ActivityMatchSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull KonfettiView confettiViewMatchSent, @NonNull ImageView imgWhatHappensNow,
      @NonNull RelativeLayout layoutTargetImage, @NonNull MaterialButton matchSentKeepBrowsing,
      @NonNull TextView matchSentMessage, @NonNull TextView matchSentMessageTopTitle,
      @NonNull ShapeableImageView matchSentSingle,
      @NonNull ConstraintLayout matchSentSparksLayout,
      @NonNull ShapeableImageView matchSentTarget) {
    this.rootView = rootView;
    this.confettiViewMatchSent = confettiViewMatchSent;
    this.imgWhatHappensNow = imgWhatHappensNow;
    this.layoutTargetImage = layoutTargetImage;
    this.matchSentKeepBrowsing = matchSentKeepBrowsing;
    this.matchSentMessage = matchSentMessage;
    this.matchSentMessageTopTitle = matchSentMessageTopTitle;
    this.matchSentSingle = matchSentSingle;
    this.matchSentSparksLayout = matchSentSparksLayout;
    this.matchSentTarget = matchSentTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so the caller is responsible for adding the
   * returned root to a window or container.
   */
  @NonNull
  public static ActivityMatchSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater derive layout params from it, and the
    // returned view is this layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_match_sent, parent, false);
    // Attaching needs a non-null parent; with a null one addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order below and the first missing view ends the search. A layout
   * lacking both match_sent_message and match_sent_target therefore reports only
   * match_sent_message.
   */
  @NonNull
  public static ActivityMatchSentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each search keeps it naming the failed lookup once the block is left.
      id = R.id.confetti_view_match_sent;
      KonfettiView confettiViewMatchSent = ViewBindings.findChildViewById(rootView, id);
      if (confettiViewMatchSent == null) {
        break missingId;
      }

      id = R.id.img_what_happens_now;
      ImageView imgWhatHappensNow = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatHappensNow == null) {
        break missingId;
      }

      id = R.id.layout_target_image;
      RelativeLayout layoutTargetImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetImage == null) {
        break missingId;
      }

      id = R.id.match_sent_keep_browsing;
      MaterialButton matchSentKeepBrowsing = ViewBindings.findChildViewById(rootView, id);
      if (matchSentKeepBrowsing == null) {
        break missingId;
      }

      id = R.id.match_sent_message;
      TextView matchSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (matchSentMessage == null) {
        break missingId;
      }

      id = R.id.match_sent_message_top_title;
      TextView matchSentMessageTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchSentMessageTopTitle == null) {
        break missingId;
      }

      id = R.id.match_sent_single;
      ShapeableImageView matchSentSingle = ViewBindings.findChildViewById(rootView, id);
      if (matchSentSingle == null) {
        break missingId;
      }

      id = R.id.match_sent_sparks_layout;
      ConstraintLayout matchSentSparksLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchSentSparksLayout == null) {
        break missingId;
      }

      id = R.id.match_sent_target;
      ShapeableImageView matchSentTarget = ViewBindings.findChildViewById(rootView, id);
      if (matchSentTarget == null) {
        break missingId;
      }

      // Only reached when all nine views were found; rootView must also be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActivityMatchSentBinding((ConstraintLayout) rootView, confettiViewMatchSent,
          imgWhatHappensNow, layoutTargetImage, matchSentKeepBrowsing, matchSentMessage,
          matchSentMessageTopTitle, matchSentSingle, matchSentSparksLayout, matchSentTarget);
    }
    // Turns the int id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
