/*
 * Gives typed access to the fast_track_shine_light_activity layout: a KonfettiView, an inner
 * container, three text views, a next button and a not-now text view. inflate builds the layout
 * and passes its root to bind. bind checks seven child IDs in a fixed order and throws on the
 * first one absent. The private constructor runs only after all seven pass, so every field of an
 * instance is non-null.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelreza.ui.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class FastTrackShineLightActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KonfettiView confettiView;

  /**
   * A child ConstraintLayout found by ID. It is a different view from the root returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView helpUserShineDescription;

  @NonNull
  public final TextView helpUserShineSubtitle;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView notNow;

  @NonNull
  public final TextView textHelpUserShine;

  /**
   * Private, so an instance comes only from bind once every lookup has succeeded.
   */
  private FastTrackShineLightActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull KonfettiView confettiView, @NonNull ConstraintLayout container,
      @NonNull TextView helpUserShineDescription, @NonNull TextView helpUserShineSubtitle,
      @NonNull MaterialButton nextButton, @NonNull TextView notNow,
      @NonNull TextView textHelpUserShine) {
    this.rootView = rootView;
    this.confettiView = confettiView;
    this.container = container;
    this.helpUserShineDescription = helpUserShineDescription;
    this.helpUserShineSubtitle = helpUserShineSubtitle;
    this.nextButton = nextButton;
    this.notNow = notNow;
    this.textHelpUserShine = textHelpUserShine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastTrackShineLightActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params are used, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastTrackShineLightActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the layout's root and not the parent; attaching is done
    // below.
    View root = inflater.inflate(R.layout.fast_track_shine_light_activity, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastTrackShineLightActivityBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // Each lookup records its ID first, so at a break id names the missing view and no later view
    // is searched. Example: with confetti_view and container present but
    // help_user_shine_description absent, id stays R.id.help_user_shine_description.
    missingId: {
      id = R.id.confetti_view;
      KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.help_user_shine_description;
      TextView helpUserShineDescription = ViewBindings.findChildViewById(rootView, id);
      if (helpUserShineDescription == null) {
        break missingId;
      }

      id = R.id.help_user_shine_subtitle;
      TextView helpUserShineSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (helpUserShineSubtitle == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.not_now;
      TextView notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.text_help_user_shine;
      TextView textHelpUserShine = ViewBindings.findChildViewById(rootView, id);
      if (textHelpUserShine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout; it is
      // reached only after all seven lookups pass.
      return new FastTrackShineLightActivityBinding((ConstraintLayout) rootView, confettiView,
          container, helpUserShineDescription, helpUserShineSubtitle, nextButton, notNow,
          textHelpUserShine);
    }
    // getResourceName maps the recorded ID to its package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
