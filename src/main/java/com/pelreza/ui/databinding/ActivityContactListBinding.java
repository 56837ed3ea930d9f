/*
 * Connects the activity_contact_list layout to ten typed view fields, among them a RecyclerView, a
 * SearchView and a MaterialToolbar. Inflating goes through bind, which looks up each child by id
 * in alphabetical order. The binding is built only once all ten are found; otherwise bind throws a
 * NullPointerException carrying the name of the first missing id. The binding only holds
 * references and sets no adapter, listener or text on them.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelreza.ui.R;

/**
 * Every public field is final and set once by the private constructor, so a binding always points
 * at the views of the one root it was built from.
 */
public final class ActivityContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactListBlurView;

  @NonNull
  public final Button contactListFinish;

  @NonNull
  public final ProgressBar contactListProgressBar;

  @NonNull
  public final RecyclerView contactListRecyclerView;

  @NonNull
  public final SearchView contactListSearchBar;

  @NonNull
  public final TextView contactListSubtitle;

  @NonNull
  public final TextView contactListTitle;

  @NonNull
  public final LinearLayout contactListTitleHolder;

  @NonNull
  public final MaterialToolbar contactListToolbar;

  @NonNull
  public final View contactListToolbarSeparator;

  /**
   * Called only from bind, so the argument order must line up with the new call there. Subtitle
   * and title are adjacent TextViews, and swapping them would still compile.
   */
  private ActivityContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactListBlurView, @NonNull Button contactListFinish,
      @NonNull ProgressBar contactListProgressBar,
      @NonNull RecyclerView contactListRecyclerView, @NonNull SearchView contactListSearchBar,
      @NonNull TextView contactListSubtitle, @NonNull TextView contactListTitle,
      @NonNull LinearLayout contactListTitleHolder,
      @NonNull MaterialToolbar contactListToolbar, @NonNull View contactListToolbarSeparator) {
    this.rootView = rootView;
    this.contactListBlurView = contactListBlurView;
    this.contactListFinish = contactListFinish;
    this.contactListProgressBar = contactListProgressBar;
    this.contactListRecyclerView = contactListRecyclerView;
    this.contactListSearchBar = contactListSearchBar;
    this.contactListSubtitle = contactListSubtitle;
    this.contactListTitle = contactListTitle;
    this.contactListTitleHolder = contactListTitleHolder;
    this.contactListToolbar = contactListToolbar;
    this.contactListToolbarSeparator = contactListToolbarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached. Its layout_ attributes
    // are not converted to layout params because there is no parent to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns the layout root itself. Attaching, if asked,
    // is done separately just below, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in id.
    int id;
    // Any null lookup jumps past the return to the throw after this block, giving one exit for
    // success and one for failure.
    missingId: {
      id = R.id.contact_list_blur_view;
      ImageView contactListBlurView = ViewBindings.findChildViewById(rootView, id);
      if (contactListBlurView == null) {
        break missingId;
      }

      id = R.id.contact_list_finish;
      Button contactListFinish = ViewBindings.findChildViewById(rootView, id);
      if (contactListFinish == null) {
        break missingId;
      }

      id = R.id.contact_list_progress_bar;
      ProgressBar contactListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contactListProgressBar == null) {
        break missingId;
      }

      id = R.id.contact_list_recycler_view;
      RecyclerView contactListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactListRecyclerView == null) {
        break missingId;
      }

      id = R.id.contact_list_search_bar;
      SearchView contactListSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (contactListSearchBar == null) {
        break missingId;
      }

      id = R.id.contact_list_subtitle;
      TextView contactListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactListSubtitle == null) {
        break missingId;
      }

      id = R.id.contact_list_title;
      TextView contactListTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactListTitle == null) {
        break missingId;
      }

      id = R.id.contact_list_title_holder;
      LinearLayout contactListTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactListTitleHolder == null) {
        break missingId;
      }

      id = R.id.contact_list_toolbar;
      MaterialToolbar contactListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactListToolbar == null) {
        break missingId;
      }

      id = R.id.contact_list_toolbar_separator;
      // Declared as a plain View, so a view of any class with this id is accepted. The typed
      // lookups above fail with a ClassCastException when their id belongs to a view of a
      // different class.
      View contactListToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contactListToolbarSeparator == null) {
        break missingId;
      }

      // The root cast comes last, after all ten children are found; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ActivityContactListBinding((ConstraintLayout) rootView, contactListBlurView,
          contactListFinish, contactListProgressBar, contactListRecyclerView, contactListSearchBar,
          contactListSubtitle, contactListTitle, contactListTitleHolder, contactListToolbar,
          contactListToolbarSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The text names only the first id that failed. For example, it names the contact_list_finish
    // entry when that button and the toolbar are both absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
