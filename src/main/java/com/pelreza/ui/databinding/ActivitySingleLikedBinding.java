/*
 * Holds typed references to the views of the activity_single_liked layout, so callers reach them
 * without repeated lookups. A caller either uses one of the two inflate overloads, which both end
 * in bind, or passes an already inflated tree straight to bind. bind resolves every required id
 * under the root and wraps the three included sub-layouts in their own binding objects. It then
 * passes everything to the private constructor, and if any id is absent it throws rather than
 * return a partial object. All fields are final, so a binding stays tied to the one tree it was
 * bound to.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelreza.ui.R;

/**
 * Every public field is final and set once in the constructor. rootView stays private and is
 * reached only through getRoot, whose return type is narrowed from the interface's View to
 * LinearLayout.
 */
public final class ActivitySingleLikedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final ImageButton singleLikedBackButton;

  @NonNull
  public final TextView singleLikedBackButtonText;

  /**
   * Holds the binding of an included layout, not a view. Its own fields give access to the views
   * inside that inclusion, and it was bound from the view with id
   * single_liked_complete_confirmation.
   */
  @NonNull
  public final LayoutSingleLikedCompleteActionBinding singleLikedCompleteConfirmation;

  @NonNull
  public final TextView singleLikedGreatYouLike;

  @NonNull
  public final MotionLayout singleLikedMotionLayout;

  /**
   * Another included-layout binding, built from the view with id single_liked_no_wingman_yet in
   * the same way as the completion inclusion.
   */
  @NonNull
  public final LayoutNoWingmanYetBinding singleLikedNoWingmanYet;

  @NonNull
  public final ShapeableImageView singleLikedProfileImage;

  @NonNull
  public final ImageView singleLikedSayHiButton;

  @NonNull
  public final ConstraintLayout singleLikedSayHiLayout;

  @NonNull
  public final TextView singleLikedSayHiText;

  @NonNull
  public final ConstraintLayout singleLikedSayWingmanIntroduceLayout;

  /**
   * Included-layout binding for single_liked_select_wingman, also built by its own class's bind.
   */
  @NonNull
  public final LayoutSingleLikedSelectWingmanBinding singleLikedSelectWingman;

  @NonNull
  public final TextView singleLikedWhatWillYouDo;

  @NonNull
  public final ImageView singleLikedWingmanIntroduce;

  @NonNull
  public final TextView singleLikedWingmanIntroduceText;

  /**
   * The constructor is private, so instances come only from bind, which checks every argument for
   * null before it gets here.
   */
  private ActivitySingleLikedBinding(@NonNull LinearLayout rootView, @NonNull Guideline leftGuide,
      @NonNull Guideline rightGuide, @NonNull ImageButton singleLikedBackButton,
      @NonNull TextView singleLikedBackButtonText,
      @NonNull LayoutSingleLikedCompleteActionBinding singleLikedCompleteConfirmation,
      @NonNull TextView singleLikedGreatYouLike, @NonNull MotionLayout singleLikedMotionLayout,
      @NonNull LayoutNoWingmanYetBinding singleLikedNoWingmanYet,
      @NonNull ShapeableImageView singleLikedProfileImage, @NonNull ImageView singleLikedSayHiButton,
      @NonNull ConstraintLayout singleLikedSayHiLayout, @NonNull TextView singleLikedSayHiText,
      @NonNull ConstraintLayout singleLikedSayWingmanIntroduceLayout,
      @NonNull LayoutSingleLikedSelectWingmanBinding singleLikedSelectWingman,
      @NonNull TextView singleLikedWhatWillYouDo, @NonNull ImageView singleLikedWingmanIntroduce,
      @NonNull TextView singleLikedWingmanIntroduceText) {
    this.rootView = rootView;
    this.leftGuide = leftGuide;
    this.rightGuide = rightGuide;
    this.singleLikedBackButton = singleLikedBackButton;
    this.singleLikedBackButtonText = singleLikedBackButtonText;
    this.singleLikedCompleteConfirmation = singleLikedCompleteConfirmation;
    this.singleLikedGreatYouLike = singleLikedGreatYouLike;
    this.singleLikedMotionLayout = singleLikedMotionLayout;
    this.singleLikedNoWingmanYet = singleLikedNoWingmanYet;
    this.singleLikedProfileImage = singleLikedProfileImage;
    this.singleLikedSayHiButton = singleLikedSayHiButton;
    this.singleLikedSayHiLayout = singleLikedSayHiLayout;
    this.singleLikedSayHiText = singleLikedSayHiText;
    this.singleLikedSayWingmanIntroduceLayout = singleLikedSayWingmanIntroduceLayout;
    this.singleLikedSelectWingman = singleLikedSelectWingman;
    this.singleLikedWhatWillYouDo = singleLikedWhatWillYouDo;
    this.singleLikedWingmanIntroduce = singleLikedWingmanIntroduce;
    this.singleLikedWingmanIntroduceText = singleLikedWingmanIntroduceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleLikedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates a detached tree whose root gets no layout
    // parameters from a parent. The caller then supplies those when it places the root, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. This makes inflate return
    // the layout's own root rather than the parent, which is what bind needs. A non-null parent
    // still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_single_liked, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains all the required ids, whether it was inflated here or
   * elsewhere. rootView itself must be a LinearLayout, as the cast before the constructor call
   * shows, or a ClassCastException follows.
   */
  @NonNull
  public static ActivitySingleLikedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below. id is
    // assigned before every lookup, so after a break it holds the id that was not found. Lookups
    // run in a fixed order: if right_guide and single_liked_say_hi_text were both absent,
    // right_guide is the one reported because it is checked first.
    missingId: {
      id = R.id.left_guide;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of an incompatible class under this id fails with ClassCastException rather than
      // returning null.
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.single_liked_back_button;
      ImageButton singleLikedBackButton = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedBackButton == null) {
        break missingId;
      }

      id = R.id.single_liked_back_button_text;
      TextView singleLikedBackButtonText = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedBackButtonText == null) {
        break missingId;
      }

      id = R.id.single_liked_complete_confirmation;
      // Looked up as a plain View because it is the root of an included layout. It is then passed
      // to LayoutSingleLikedCompleteActionBinding.bind, which resolves that layout's own children
      // and can throw in the same way if one of them is missing.
      View singleLikedCompleteConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedCompleteConfirmation == null) {
        break missingId;
      }
      LayoutSingleLikedCompleteActionBinding binding_singleLikedCompleteConfirmation = LayoutSingleLikedCompleteActionBinding.bind(singleLikedCompleteConfirmation);

      id = R.id.single_liked_great_you_like;
      TextView singleLikedGreatYouLike = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedGreatYouLike == null) {
        break missingId;
      }

      id = R.id.single_liked_motion_layout;
      MotionLayout singleLikedMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedMotionLayout == null) {
        break missingId;
      }

      id = R.id.single_liked_no_wingman_yet;
      // The same two steps as the completion inclusion: find the included root, then let
      // LayoutNoWingmanYetBinding bind its children.
      View singleLikedNoWingmanYet = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedNoWingmanYet == null) {
        break missingId;
      }
      LayoutNoWingmanYetBinding binding_singleLikedNoWingmanYet = LayoutNoWingmanYetBinding.bind(singleLikedNoWingmanYet);

      id = R.id.single_liked_profile_image;
      ShapeableImageView singleLikedProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedProfileImage == null) {
        break missingId;
      }

      id = R.id.single_liked_say_hi_button;
      ImageView singleLikedSayHiButton = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedSayHiButton == null) {
        break missingId;
      }

      id = R.id.single_liked_say_hi_layout;
      ConstraintLayout singleLikedSayHiLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedSayHiLayout == null) {
        break missingId;
      }

      id = R.id.single_liked_say_hi_text;
      TextView singleLikedSayHiText = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedSayHiText == null) {
        break missingId;
      }

      id = R.id.single_liked_say_wingman_introduce_layout;
      ConstraintLayout singleLikedSayWingmanIntroduceLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedSayWingmanIntroduceLayout == null) {
        break missingId;
      }

      id = R.id.single_liked_select_wingman;
      // The third inclusion follows the same pattern, with LayoutSingleLikedSelectWingmanBinding
      // resolving the views inside it.
      View singleLikedSelectWingman = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedSelectWingman == null) {
        break missingId;
      }
      LayoutSingleLikedSelectWingmanBinding binding_singleLikedSelectWingman = LayoutSingleLikedSelectWingmanBinding.bind(singleLikedSelectWingman);

      id = R.id.single_liked_what_will_you_do;
      TextView singleLikedWhatWillYouDo = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedWhatWillYouDo == null) {
        break missingId;
      }

      id = R.id.single_liked_wingman_introduce;
      ImageView singleLikedWingmanIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedWingmanIntroduce == null) {
        break missingId;
      }

      id = R.id.single_liked_wingman_introduce_text;
      TextView singleLikedWingmanIntroduceText = ViewBindings.findChildViewById(rootView, id);
      if (singleLikedWingmanIntroduceText == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have returned non-null views and all three
      // inclusion bindings have succeeded.
      return new ActivitySingleLikedBinding((LinearLayout) rootView, leftGuide, rightGuide,
          singleLikedBackButton, singleLikedBackButtonText, binding_singleLikedCompleteConfirmation,
          singleLikedGreatYouLike, singleLikedMotionLayout, binding_singleLikedNoWingmanYet,
          singleLikedProfileImage, singleLikedSayHiButton, singleLikedSayHiLayout,
          singleLikedSayHiText, singleLikedSayWingmanIntroduceLayout, binding_singleLikedSelectWingman,
          singleLikedWhatWillYouDo, singleLikedWingmanIntroduce, singleLikedWingmanIntroduceText);
    }
    // Turns the numeric id left in id into its full resource name (package:type/entry), so the
    // message names the missing view. getResourceName throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing a NullPointerException with that name makes a layout that lacks any required id
    // fail at bind time, not later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
