/*
 * Binds six required views of the activity_you_arent_quite_a_wingman_yet layout (two buttons, an
 * image button and three text views) to final fields. The inflate overloads inflate that layout
 * without attaching it, optionally add it to a parent, and then call bind. bind can also be used
 * on a tree inflated elsewhere. It fails fast with a NullPointerException naming the first
 * required id it cannot find.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class ActivityYouArentQuiteAWingmanYetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addFriendNow;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final Button goBack;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances exist only through bind, after every argument has
   * been found.
   */
  private ActivityYouArentQuiteAWingmanYetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addFriendNow, @NonNull ImageButton backButton,
      @NonNull TextView backButtonText, @NonNull Button goBack, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addFriendNow = addFriendNow;
    this.backButton = backButton;
    this.backButtonText = backButtonText;
    this.goBack = goBack;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouArentQuiteAWingmanYetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouArentQuiteAWingmanYetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root. A true attachToParent then adds
    // that root to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_you_arent_quite_a_wingman_yet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouArentQuiteAWingmanYetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that the break path knows which id failed. R.id.message and
    // R.id.title are also used by the not-yet-approved binding above, but each lookup searches
    // only under this rootView, so the two screens do not interfere.
    missingId: {
      id = R.id.add_friend_now;
      Button addFriendNow = ViewBindings.findChildViewById(rootView, id);
      if (addFriendNow == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_text;
      TextView backButtonText = ViewBindings.findChildViewById(rootView, id);
      if (backButtonText == null) {
        break missingId;
      }

      id = R.id.go_back;
      Button goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires a ConstraintLayout root.
      return new ActivityYouArentQuiteAWingmanYetBinding((ConstraintLayout) rootView, addFriendNow,
          backButton, backButtonText, goBack, message, title);
    }
    // Reports the resource name of whichever id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
