/*
 * Wraps the choose-friend screen layout: inflate builds the tree from
 * R.layout.activity_choose_friend and hands its root to bind, which looks up seven child views by
 * id and stores them in final public fields beside the root. The constructor is private and only
 * bind calls it, after every lookup has succeeded, so each field of an instance is non-null. A
 * missing view ends binding with a NullPointerException that names its id, and no partly filled
 * binding is returned.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelreza.ui.R;

public final class ActivityChooseFriendBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so getRoot can return it without a cast at each call site.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button chooseFriendDontHaveBtn;

  @NonNull
  public final ProgressBar chooseFriendProgressBar;

  @NonNull
  public final Button chooseFriendSelectContactBtn;

  @NonNull
  public final TextView chooseFriendTitle;

  @NonNull
  public final MaterialToolbar chooseFriendToolbar;

  @NonNull
  public final View chooseFriendToolbarSeparator;

  @NonNull
  public final Button chooseFriendTypeNumberBtn;

  /**
   * Only bind calls this, and it passes views it has already checked for null.
   */
  private ActivityChooseFriendBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button chooseFriendDontHaveBtn, @NonNull ProgressBar chooseFriendProgressBar,
      @NonNull Button chooseFriendSelectContactBtn, @NonNull TextView chooseFriendTitle,
      @NonNull MaterialToolbar chooseFriendToolbar,
      @NonNull View chooseFriendToolbarSeparator, @NonNull Button chooseFriendTypeNumberBtn) {
    this.rootView = rootView;
    this.chooseFriendDontHaveBtn = chooseFriendDontHaveBtn;
    this.chooseFriendProgressBar = chooseFriendProgressBar;
    this.chooseFriendSelectContactBtn = chooseFriendSelectContactBtn;
    this.chooseFriendTitle = chooseFriendTitle;
    this.chooseFriendToolbar = chooseFriendToolbar;
    this.chooseFriendToolbarSeparator = chooseFriendToolbarSeparator;
    this.chooseFriendTypeNumberBtn = chooseFriendTypeNumberBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root is neither attached nor given layout
   * params from a parent.
   */
  @NonNull
  public static ActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because the last argument is false; a given parent only
    // supplies layout params for the root, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_choose_friend, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all seven ids. The root itself must be a
   * CoordinatorLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ActivityChooseFriendBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first is reported;
      // with both the title and the toolbar missing, id ends as choose_friend_title.
      id = R.id.choose_friend_dont_have_btn;
      Button chooseFriendDontHaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseFriendDontHaveBtn == null) {
        break missingId;
      }

      id = R.id.choose_friend_progress_bar;
      ProgressBar chooseFriendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chooseFriendProgressBar == null) {
        break missingId;
      }

      id = R.id.choose_friend_select_contact_btn;
      Button chooseFriendSelectContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseFriendSelectContactBtn == null) {
        break missingId;
      }

      id = R.id.choose_friend_title;
      TextView chooseFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseFriendTitle == null) {
        break missingId;
      }

      id = R.id.choose_friend_toolbar;
      MaterialToolbar chooseFriendToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chooseFriendToolbar == null) {
        break missingId;
      }

      id = R.id.choose_friend_toolbar_separator;
      View chooseFriendToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chooseFriendToolbarSeparator == null) {
        break missingId;
      }

      id = R.id.choose_friend_type_number_btn;
      Button chooseFriendTypeNumberBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseFriendTypeNumberBtn == null) {
        break missingId;
      }

      return new ActivityChooseFriendBinding((CoordinatorLayout) rootView, chooseFriendDontHaveBtn,
          chooseFriendProgressBar, chooseFriendSelectContactBtn, chooseFriendTitle,
          chooseFriendToolbar, chooseFriendToolbarSeparator, chooseFriendTypeNumberBtn);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message names a
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
