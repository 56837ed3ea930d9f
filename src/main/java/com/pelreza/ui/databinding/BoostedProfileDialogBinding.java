/*
 * Binds the boosted_profile_dialog layout, whose root is a CardView, to six typed fields. One
 * field is a TextViewNoClipping from the app's utils package and one is a plain View used as a
 * separator. Callers either inflate through an inflate overload or pass an existing tree to bind,
 * and both routes end in bind. bind checks each required id in order and throws a
 * NullPointerException with the resource name of the first one it cannot find.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;
import com.pelreza.ui.utils.TextViewNoClipping;

/**
 * getRoot returns the CardView root, which is the view a caller puts into the dialog or container.
 */
public final class BoostedProfileDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as TextViewNoClipping, so the view with id match_request_intro must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextViewNoClipping matchRequestIntro;

  @NonNull
  public final TextView matchRequestTap;

  /**
   * A bare View: only its presence is required, and any View subclass in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View matchRequestTextSeparator;

  @NonNull
  public final ImageView matchRequestWingmanLogo;

  @NonNull
  public final TextView matchRequestWingmanSays;

  @NonNull
  public final TextView matchRequestWingmanSaysTitle;

  private BoostedProfileDialogBinding(@NonNull CardView rootView,
      @NonNull TextViewNoClipping matchRequestIntro, @NonNull TextView matchRequestTap,
      @NonNull View matchRequestTextSeparator, @NonNull ImageView matchRequestWingmanLogo,
      @NonNull TextView matchRequestWingmanSays, @NonNull TextView matchRequestWingmanSaysTitle) {
    this.rootView = rootView;
    this.matchRequestIntro = matchRequestIntro;
    this.matchRequestTap = matchRequestTap;
    this.matchRequestTextSeparator = matchRequestTextSeparator;
    this.matchRequestWingmanLogo = matchRequestWingmanLogo;
    this.matchRequestWingmanSays = matchRequestWingmanSays;
    this.matchRequestWingmanSaysTitle = matchRequestWingmanSaysTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostedProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the card is returned detached, without layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostedProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the card itself; the optional addView that follows
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.boosted_profile_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostedProfileDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. On a break it identifies the missing view for the message
    // after the block, and since lookups run from match_request_intro to
    // match_request_wingman_says_title, the first missing one in that order is reported.
    missingId: {
      id = R.id.match_request_intro;
      TextViewNoClipping matchRequestIntro = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestIntro == null) {
        break missingId;
      }

      id = R.id.match_request_tap;
      TextView matchRequestTap = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestTap == null) {
        break missingId;
      }

      id = R.id.match_request_text_separator;
      View matchRequestTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestTextSeparator == null) {
        break missingId;
      }

      id = R.id.match_request_wingman_logo;
      ImageView matchRequestWingmanLogo = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestWingmanLogo == null) {
        break missingId;
      }

      id = R.id.match_request_wingman_says;
      TextView matchRequestWingmanSays = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestWingmanSays == null) {
        break missingId;
      }

      id = R.id.match_request_wingman_says_title;
      TextView matchRequestWingmanSaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchRequestWingmanSaysTitle == null) {
        break missingId;
      }

      // Requires the root to be a CardView; any other root type fails this cast.
      return new BoostedProfileDialogBinding((CardView) rootView, matchRequestIntro,
          matchRequestTap, matchRequestTextSeparator, matchRequestWingmanLogo,
          matchRequestWingmanSays, matchRequestWingmanSaysTitle);
    }
    // Looks up the full resource name of the id that failed, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
