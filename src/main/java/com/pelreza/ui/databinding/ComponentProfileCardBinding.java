/*
 * Binds the views of an inflated component_profile_card layout. It uses the same eleven child ids,
 * types and lookup order as ComponentBoostedCardBinding, but reads a different layout resource.
 * Either inflate overload inflates the layout under a CardView root and hands it to bind. bind
 * finds each child by id and builds the binding only when none is missing. Callers get one object
 * whose non-null final fields point at the overlays, buttons, texts, images and Lottie loading
 * view, plus the root through getRoot.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.pelreza.ui.R;

public final class ComponentProfileCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageButton feedAccept;

  @NonNull
  public final TextView feedInfo;

  @NonNull
  public final ImageButton feedReject;

  @NonNull
  public final View guide;

  @NonNull
  public final ImageView icBoostedIcon;

  @NonNull
  public final ImageView image;

  /**
   * Typed as the Lottie library's animation view, so the layout must declare this id with that
   * class or a subclass.
   */
  @NonNull
  public final LottieAnimationView loadingImage;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final View topOverlay;

  /**
   * Only bind calls this, after confirming every view is present.
   */
  private ComponentProfileCardBinding(@NonNull CardView rootView, @NonNull View bottomOverlay,
      @NonNull ConstraintLayout content, @NonNull ImageButton feedAccept,
      @NonNull TextView feedInfo, @NonNull ImageButton feedReject, @NonNull View guide,
      @NonNull ImageView icBoostedIcon, @NonNull ImageView image,
      @NonNull LottieAnimationView loadingImage, @NonNull MaterialTextView name,
      @NonNull View topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.content = content;
    this.feedAccept = feedAccept;
    this.feedInfo = feedInfo;
    this.feedReject = feedReject;
    this.guide = guide;
    this.icBoostedIcon = icBoostedIcon;
    this.image = image;
    this.loadingImage = loadingImage;
    this.name = name;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the card root, which bind needs. The parent is used only for
    // layout params until the optional addView below.
    View root = inflater.inflate(R.layout.component_profile_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentProfileCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Each id is set before its lookup so the break reports the first missing view. For example,
    // if bottom_overlay and content are present but feed_accept is not, the exception names
    // feed_accept.
    missingId: {
      id = R.id.bottom_overlay;
      // Searches the root's descendants only; a non-ViewGroup root makes every lookup return null.
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feed_accept;
      ImageButton feedAccept = ViewBindings.findChildViewById(rootView, id);
      if (feedAccept == null) {
        break missingId;
      }

      id = R.id.feed_info;
      TextView feedInfo = ViewBindings.findChildViewById(rootView, id);
      if (feedInfo == null) {
        break missingId;
      }

      id = R.id.feed_reject;
      ImageButton feedReject = ViewBindings.findChildViewById(rootView, id);
      if (feedReject == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.ic_boosted_icon;
      ImageView icBoostedIcon = ViewBindings.findChildViewById(rootView, id);
      if (icBoostedIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading_image;
      LottieAnimationView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      // Requires a CardView root; otherwise this cast throws ClassCastException.
      return new ComponentProfileCardBinding((CardView) rootView, bottomOverlay, content,
          feedAccept, feedInfo, feedReject, guide, icBoostedIcon, image, loadingImage, name,
          topOverlay);
    }
    // Reached only by a break. getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
