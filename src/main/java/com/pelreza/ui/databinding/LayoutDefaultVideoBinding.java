/*
 * Binds the layout_default_video layout, whose root is itself a PlayerView containing a mute image
 * button. Both inflate overloads end in bind, which reuses the root as the exoPlayer field and
 * looks up only the mute button by id.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelreza.ui.R;

public final class LayoutDefaultVideoBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final PlayerView exoPlayer;

  @NonNull
  public final ImageButton mute;

  private LayoutDefaultVideoBinding(@NonNull PlayerView rootView, @NonNull PlayerView exoPlayer,
      @NonNull ImageButton mute) {
    this.rootView = rootView;
    this.exoPlayer = exoPlayer;
    this.mute = mute;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_default_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // The player is the root itself, so it is cast rather than searched for. A root of another
      // type throws a ClassCastException here, before the mute lookup runs.
      PlayerView exoPlayer = (PlayerView) rootView;
      id = R.id.mute;
      ImageButton mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      return new LayoutDefaultVideoBinding((PlayerView) rootView, exoPlayer, mute);
    }
    // Reachable only when mute is missing, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
