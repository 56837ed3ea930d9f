/*
 * Binds the fragment_top_tip layout: its ConstraintLayout root, a MotionLayoutWithTouch child, and
 * an included card whose own views are bound by a nested CardTopTipBinding. bind finds the card
 * first, wraps it with CardTopTipBinding.bind, then finds the motion layout. It throws a
 * NullPointerException naming the first ID not found.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;
import com.pelreza.ui.utils.MotionLayoutWithTouch;

public final class FragmentTopTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardTopTipBinding cardTopTip;

  /**
   * Holds the same object as rootView. bind assigns it by casting the root instead of searching,
   * because findChildViewById looks only below the root.
   */
  @NonNull
  public final ConstraintLayout parentTopTip;

  @NonNull
  public final MotionLayoutWithTouch topTipMotionLayout;

  private FragmentTopTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardTopTipBinding cardTopTip, @NonNull ConstraintLayout parentTopTip,
      @NonNull MotionLayoutWithTouch topTipMotionLayout) {
    this.rootView = rootView;
    this.cardTopTip = cardTopTip;
    this.parentTopTip = parentTopTip;
    this.topTipMotionLayout = topTipMotionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_top_tip;
      View cardTopTip = ViewBindings.findChildViewById(rootView, id);
      if (cardTopTip == null) {
        break missingId;
      }
      // The card's own binding runs before top_tip_motion_layout is searched, so anything
      // CardTopTipBinding.bind throws comes first.
      CardTopTipBinding binding_cardTopTip = CardTopTipBinding.bind(cardTopTip);

      // No lookup or null check: the root itself is used, and this cast fails with a
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentTopTip = (ConstraintLayout) rootView;

      id = R.id.top_tip_motion_layout;
      MotionLayoutWithTouch topTipMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTipMotionLayout == null) {
        break missingId;
      }

      return new FragmentTopTipBinding((ConstraintLayout) rootView, binding_cardTopTip,
          parentTopTip, topTipMotionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
