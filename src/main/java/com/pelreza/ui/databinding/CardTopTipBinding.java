/*
 * Holds typed references to the views of an inflated card_top_tip layout: the card, its inner
 * container, the title, the description, the icon with its background, and the main and
 * alternative buttons. Both inflate overloads inflate the layout and pass the root to bind. bind
 * can also be called on a view that was inflated elsewhere. bind looks up every required child by
 * id and calls the private constructor only when all eight are found, so every field of a built
 * binding is non-null and never changes.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class CardTopTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardTopTip;

  @NonNull
  public final ConstraintLayout containerTopTip;

  @NonNull
  public final TextView topTipAlternativeButton;

  @NonNull
  public final TextView topTipDescription;

  @NonNull
  public final ImageView topTipIcon;

  @NonNull
  public final ConstraintLayout topTipIconBackground;

  @NonNull
  public final Button topTipMainButton;

  @NonNull
  public final TextView topTipTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private CardTopTipBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardTopTip,
      @NonNull ConstraintLayout containerTopTip, @NonNull TextView topTipAlternativeButton,
      @NonNull TextView topTipDescription, @NonNull ImageView topTipIcon,
      @NonNull ConstraintLayout topTipIconBackground, @NonNull Button topTipMainButton,
      @NonNull TextView topTipTitle) {
    this.rootView = rootView;
    this.cardTopTip = cardTopTip;
    this.containerTopTip = containerTopTip;
    this.topTipAlternativeButton = topTipAlternativeButton;
    this.topTipDescription = topTipDescription;
    this.topTipIcon = topTipIcon;
    this.topTipIconBackground = topTipIconBackground;
    this.topTipMainButton = topTipMainButton;
    this.topTipTitle = topTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTopTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs. The parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.card_top_tip, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTopTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view that
    // was not found. The checks run in the order written. For example, if the card and container
    // exist but top_tip_alternative_button does not, id holds R.id.top_tip_alternative_button and
    // the later views are never searched.
    missingId: {
      id = R.id.card_top_tip;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null if rootView is not a ViewGroup. In that case the first check already fails.
      CardView cardTopTip = ViewBindings.findChildViewById(rootView, id);
      if (cardTopTip == null) {
        break missingId;
      }

      id = R.id.container_top_tip;
      ConstraintLayout containerTopTip = ViewBindings.findChildViewById(rootView, id);
      if (containerTopTip == null) {
        break missingId;
      }

      id = R.id.top_tip_alternative_button;
      TextView topTipAlternativeButton = ViewBindings.findChildViewById(rootView, id);
      if (topTipAlternativeButton == null) {
        break missingId;
      }

      id = R.id.top_tip_description;
      TextView topTipDescription = ViewBindings.findChildViewById(rootView, id);
      if (topTipDescription == null) {
        break missingId;
      }

      id = R.id.top_tip_icon;
      ImageView topTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (topTipIcon == null) {
        break missingId;
      }

      id = R.id.top_tip_icon_background;
      ConstraintLayout topTipIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (topTipIconBackground == null) {
        break missingId;
      }

      id = R.id.top_tip_main_button;
      Button topTipMainButton = ViewBindings.findChildViewById(rootView, id);
      if (topTipMainButton == null) {
        break missingId;
      }

      id = R.id.top_tip_title;
      TextView topTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTipTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here
      // even though every child was found.
      return new CardTopTipBinding((ConstraintLayout) rootView, cardTopTip, containerTopTip,
          topTipAlternativeButton, topTipDescription, topTipIcon, topTipIconBackground,
          topTipMainButton, topTipTitle);
    }
    // Reached only through a break. The numeric id becomes its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
