/*
 * Binds component_tap_to_reveal, a CardView holding an intro text of the project's
 * TextViewNoClipping type, a tap prompt, a separator, a logo image and two further texts. Both
 * inflate overloads inflate the layout and delegate to bind. bind resolves all six children by id,
 * in declaration order, before calling the private constructor. A binding therefore always has
 * every field set, and a layout missing any of them fails in bind with the missing id's name.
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

public final class ComponentTapToRevealBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as TextViewNoClipping rather than TextView, so the layout must use that class or a
   * subclass for this id.
   */
  @NonNull
  public final TextViewNoClipping matchRequestIntro;

  @NonNull
  public final TextView matchRequestTap;

  @NonNull
  public final View matchRequestTextSeparator;

  @NonNull
  public final ImageView matchRequestWingmanLogo;

  @NonNull
  public final TextView matchRequestWingmanSays;

  @NonNull
  public final TextView matchRequestWingmanSaysTitle;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ComponentTapToRevealBinding(@NonNull CardView rootView,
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
  public static ComponentTapToRevealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTapToRevealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card root, not the parent; attachment, when wanted, happens
    // just below.
    View root = inflater.inflate(R.layout.component_tap_to_reveal, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTapToRevealBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Because id is assigned before each search, a failed check leaves it naming that view. For
    // example, if match_request_intro and match_request_tap exist but match_request_text_separator
    // does not, the message names the separator and no later ids are searched.
    missingId: {
      id = R.id.match_request_intro;
      // The search covers the root's descendants, not the root. A view found with this id but of
      // another class throws ClassCastException at this assignment.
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

      // The root must be a CardView for this cast to succeed.
      return new ComponentTapToRevealBinding((CardView) rootView, matchRequestIntro, matchRequestTap,
          matchRequestTextSeparator, matchRequestWingmanLogo, matchRequestWingmanSays,
          matchRequestWingmanSaysTitle);
    }
    // Reached only by a break. The numeric id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
