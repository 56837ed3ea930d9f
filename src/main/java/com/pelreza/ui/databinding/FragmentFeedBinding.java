/*
 * Binds the feed layout to typed view references. inflate loads R.layout.fragment_feed, attaches
 * it to a parent only if asked, and passes the root to bind. bind checks each required id in
 * declaration order and throws a NullPointerException naming the first one missing. Two of the
 * found views, the current and next profile cards, are each wrapped in a
 * ComponentProfileCardBinding by passing them to that class's bind, so their children are reached
 * through nested bindings. The root is a LinearLayout.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;
import com.pelreza.ui.utils.MotionLayoutWithTouch;
import com.pelreza.ui.utils.TextViewNoClipping;

/**
 * Every field is final and set only through bind. The two profile-card fields hold bindings rather
 * than views, unlike the other fields.
 */
public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedAddAnotherFriendImage;

  @NonNull
  public final TextView feedAddAnotherFriendText;

  @NonNull
  public final TextView feedClickBelow;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View feedHorizontalSeparatorBottok;

  @NonNull
  public final ImageView feedIncreaseDistanceImage;

  @NonNull
  public final TextView feedIncreaseDistanceText;

  /**
   * bind casts the found view to MotionLayoutWithTouch, so the layout must declare that class for
   * feed_motion_layout or binding fails with ClassCastException.
   */
  @NonNull
  public final MotionLayoutWithTouch feedMotionLayout;

  /**
   * Nested binding over the view with id feed_next_profile_card, built in bind as soon as that
   * view is found. feedProfileCard is built the same way.
   */
  @NonNull
  public final ComponentProfileCardBinding feedNextProfileCard;

  @NonNull
  public final ImageView feedNo;

  @NonNull
  public final ConstraintLayout feedNoMoreProfiles;

  @NonNull
  public final TextView feedOr;

  @NonNull
  public final ComponentProfileCardBinding feedProfileCard;

  @NonNull
  public final ImageView feedShareSwagImage;

  @NonNull
  public final TextView feedShareSwagText;

  @NonNull
  public final Button feedTakeAnotherLook;

  @NonNull
  public final ImageView feedYes;

  @NonNull
  public final TextViewNoClipping tvNoSingles;

  /**
   * Only bind calls this constructor. It receives the nested card bindings, not the raw card
   * views, and passes them in field order.
   */
  private FragmentFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedAddAnotherFriendImage, @NonNull TextView feedAddAnotherFriendText,
      @NonNull TextView feedClickBelow, @NonNull View feedHorizontalSeparatorBottok,
      @NonNull ImageView feedIncreaseDistanceImage, @NonNull TextView feedIncreaseDistanceText,
      @NonNull MotionLayoutWithTouch feedMotionLayout,
      @NonNull ComponentProfileCardBinding feedNextProfileCard, @NonNull ImageView feedNo,
      @NonNull ConstraintLayout feedNoMoreProfiles, @NonNull TextView feedOr,
      @NonNull ComponentProfileCardBinding feedProfileCard,
      @NonNull ImageView feedShareSwagImage, @NonNull TextView feedShareSwagText,
      @NonNull Button feedTakeAnotherLook, @NonNull ImageView feedYes,
      @NonNull TextViewNoClipping tvNoSingles) {
    this.rootView = rootView;
    this.feedAddAnotherFriendImage = feedAddAnotherFriendImage;
    this.feedAddAnotherFriendText = feedAddAnotherFriendText;
    this.feedClickBelow = feedClickBelow;
    this.feedHorizontalSeparatorBottok = feedHorizontalSeparatorBottok;
    this.feedIncreaseDistanceImage = feedIncreaseDistanceImage;
    this.feedIncreaseDistanceText = feedIncreaseDistanceText;
    this.feedMotionLayout = feedMotionLayout;
    this.feedNextProfileCard = feedNextProfileCard;
    this.feedNo = feedNo;
    this.feedNoMoreProfiles = feedNoMoreProfiles;
    this.feedOr = feedOr;
    this.feedProfileCard = feedProfileCard;
    this.feedShareSwagImage = feedShareSwagImage;
    this.feedShareSwagText = feedShareSwagText;
    this.feedTakeAnotherLook = feedTakeAnotherLook;
    this.feedYes = feedYes;
    this.tvNoSingles = tvNoSingles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back for bind. Attaching is done
    // by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the same fail-fast walk as the edit-profile binding, with one difference: each card view
   * is bound as a ComponentProfileCardBinding right after it is found, before the later ids are
   * checked.
   */
  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.feed_add_another_friend_image;
      ImageView feedAddAnotherFriendImage = ViewBindings.findChildViewById(rootView, id);
      if (feedAddAnotherFriendImage == null) {
        break missingId;
      }

      id = R.id.feed_add_another_friend_text;
      TextView feedAddAnotherFriendText = ViewBindings.findChildViewById(rootView, id);
      if (feedAddAnotherFriendText == null) {
        break missingId;
      }

      id = R.id.feed_click_below;
      TextView feedClickBelow = ViewBindings.findChildViewById(rootView, id);
      if (feedClickBelow == null) {
        break missingId;
      }

      id = R.id.feed_horizontal_separator_bottok;
      View feedHorizontalSeparatorBottok = ViewBindings.findChildViewById(rootView, id);
      if (feedHorizontalSeparatorBottok == null) {
        break missingId;
      }

      id = R.id.feed_increase_distance_image;
      ImageView feedIncreaseDistanceImage = ViewBindings.findChildViewById(rootView, id);
      if (feedIncreaseDistanceImage == null) {
        break missingId;
      }

      id = R.id.feed_increase_distance_text;
      TextView feedIncreaseDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (feedIncreaseDistanceText == null) {
        break missingId;
      }

      id = R.id.feed_motion_layout;
      MotionLayoutWithTouch feedMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedMotionLayout == null) {
        break missingId;
      }

      id = R.id.feed_next_profile_card;
      // Looked up as a plain View because only the binding built from it is kept; the view itself
      // is not stored.
      View feedNextProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (feedNextProfileCard == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method, so ids after
      // this point are not checked.
      ComponentProfileCardBinding binding_feedNextProfileCard = ComponentProfileCardBinding.bind(feedNextProfileCard);

      id = R.id.feed_no;
      ImageView feedNo = ViewBindings.findChildViewById(rootView, id);
      if (feedNo == null) {
        break missingId;
      }

      id = R.id.feed_no_more_profiles;
      ConstraintLayout feedNoMoreProfiles = ViewBindings.findChildViewById(rootView, id);
      if (feedNoMoreProfiles == null) {
        break missingId;
      }

      id = R.id.feed_or;
      TextView feedOr = ViewBindings.findChildViewById(rootView, id);
      if (feedOr == null) {
        break missingId;
      }

      id = R.id.feed_profile_card;
      View feedProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (feedProfileCard == null) {
        break missingId;
      }
      ComponentProfileCardBinding binding_feedProfileCard = ComponentProfileCardBinding.bind(feedProfileCard);

      id = R.id.feed_share_swag_image;
      ImageView feedShareSwagImage = ViewBindings.findChildViewById(rootView, id);
      if (feedShareSwagImage == null) {
        break missingId;
      }

      id = R.id.feed_share_swag_text;
      TextView feedShareSwagText = ViewBindings.findChildViewById(rootView, id);
      if (feedShareSwagText == null) {
        break missingId;
      }

      id = R.id.feed_take_another_look;
      Button feedTakeAnotherLook = ViewBindings.findChildViewById(rootView, id);
      if (feedTakeAnotherLook == null) {
        break missingId;
      }

      id = R.id.feed_yes;
      ImageView feedYes = ViewBindings.findChildViewById(rootView, id);
      if (feedYes == null) {
        break missingId;
      }

      id = R.id.tv_no_singles;
      TextViewNoClipping tvNoSingles = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSingles == null) {
        break missingId;
      }

      // Casting to LinearLayout after all checks requires the layout's root to be a LinearLayout.
      // The two card arguments are the nested bindings, not the views that were found.
      return new FragmentFeedBinding((LinearLayout) rootView, feedAddAnotherFriendImage,
          feedAddAnotherFriendText, feedClickBelow, feedHorizontalSeparatorBottok,
          feedIncreaseDistanceImage, feedIncreaseDistanceText, feedMotionLayout,
          binding_feedNextProfileCard, feedNo, feedNoMoreProfiles, feedOr,
          binding_feedProfileCard, feedShareSwagImage, feedShareSwagText, feedTakeAnotherLook,
          feedYes, tvNoSingles);
    }
    // Converts the id of the first failed lookup into its resource name for the exception message,
    // so no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
