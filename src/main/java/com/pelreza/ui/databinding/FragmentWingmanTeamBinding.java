/*
 * Holds typed references to the views of the fragment_wingman_team layout: a constraint-layout
 * root plus a button, a message text, a recycler list and a tab strip. Both inflate overloads end
 * in bind, and bind can also take a root that was inflated elsewhere. bind resolves all four
 * children before it calls the private constructor, so a binding exists only when every view was
 * found, and its final fields never change afterwards.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.pelreza.ui.R;

public final class FragmentWingmanTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addFriendButton;

  @NonNull
  public final TextView noTeamMessage;

  @NonNull
  public final RecyclerView teamListRecyclerView;

  @NonNull
  public final TabLayout teamTabs;

  private FragmentWingmanTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addFriendButton, @NonNull TextView noTeamMessage,
      @NonNull RecyclerView teamListRecyclerView, @NonNull TabLayout teamTabs) {
    this.rootView = rootView;
    this.addFriendButton = addFriendButton;
    this.noTeamMessage = noTeamMessage;
    this.teamListRecyclerView = teamListRecyclerView;
    this.teamTabs = teamTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWingmanTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWingmanTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here, so the parent, when given, only supplies layout
    // parameters for the root. Attaching is done separately below, which means the returned root
    // is the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_wingman_team, parent, false);
    // A non-null parent is required whenever attachToParent is true, because parent.addView is
    // then called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWingmanTeamBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.add_friend_button;
      Button addFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (addFriendButton == null) {
        break missingId;
      }

      id = R.id.no_team_message;
      TextView noTeamMessage = ViewBindings.findChildViewById(rootView, id);
      if (noTeamMessage == null) {
        break missingId;
      }

      id = R.id.team_list_recycler_view;
      RecyclerView teamListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamListRecyclerView == null) {
        break missingId;
      }

      id = R.id.team_tabs;
      TabLayout teamTabs = ViewBindings.findChildViewById(rootView, id);
      if (teamTabs == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws a ClassCastException here,
      // after all four lookups have succeeded.
      return new FragmentWingmanTeamBinding((ConstraintLayout) rootView, addFriendButton,
          noTeamMessage, teamListRecyclerView, teamTabs);
    }
    // This is reached only through a break, with id holding the lookup that failed. For example, a
    // layout lacking no_team_message throws with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
