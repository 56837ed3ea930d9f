/*
 * Wraps the views of the fragment_profile layout so callers reach them as typed, non-null fields
 * instead of repeated lookups. Either inflate overload inflates the layout and hands the new root
 * to bind, and bind can also be called on a view hierarchy the caller already has. bind looks up
 * twenty children by ID in a fixed order and builds the object only when every one is found. The
 * first missing ID ends the search and is reported by name in a NullPointerException. The root
 * must be a MotionLayoutWithTouch, which getRoot returns.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.pelreza.ui.R;
import com.pelreza.ui.utils.MotionLayoutWithTouch;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot. bind casts it after the child lookups
   * succeed, so a root of any other type fails with a ClassCastException at that point.
   */
  @NonNull
  private final MotionLayoutWithTouch rootView;

  /**
   * Declared as MotionLayout and looked up under R.id.constraint_layout. If the layout gives that
   * ID a different view class, the typed assignment in bind fails at run time instead of yielding
   * null.
   */
  @NonNull
  public final MotionLayout constraintLayout;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final ImageButton feedAccept;

  @NonNull
  public final ConstraintLayout feedButtons;

  @NonNull
  public final View feedHorizontalSeparator;

  @NonNull
  public final ImageButton feedReject;

  @NonNull
  public final View feedVerticalSeparator1;

  @NonNull
  public final ImageView icBoostedIcon;

  @NonNull
  public final MaterialTextView nameAndAge;

  @NonNull
  public final TabLayout pagerTabs;

  @NonNull
  public final Button profileAnimatedButton;

  @NonNull
  public final Button profileAskSingleQuestion;

  @NonNull
  public final View profileButtonsBottomSeparator;

  @NonNull
  public final LinearLayout profileGradient;

  /**
   * Only the container view is held here; this binding does not add or manage any fragment inside
   * it.
   */
  @NonNull
  public final FragmentContainerView profileIntroduceChat;

  @NonNull
  public final RecyclerView profileRecyclerView;

  @NonNull
  public final TabLayout profileTabs;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. Each
   * field is final and set exactly once here.
   */
  private FragmentProfileBinding(@NonNull MotionLayoutWithTouch rootView,
      @NonNull MotionLayout constraintLayout, @NonNull TextView distance,
      @NonNull TextView emptyMessage, @NonNull ImageButton feedAccept,
      @NonNull ConstraintLayout feedButtons, @NonNull View feedHorizontalSeparator,
      @NonNull ImageButton feedReject, @NonNull View feedVerticalSeparator1,
      @NonNull ImageView icBoostedIcon, @NonNull MaterialTextView nameAndAge,
      @NonNull TabLayout pagerTabs, @NonNull Button profileAnimatedButton,
      @NonNull Button profileAskSingleQuestion, @NonNull View profileButtonsBottomSeparator,
      @NonNull LinearLayout profileGradient, @NonNull FragmentContainerView profileIntroduceChat,
      @NonNull RecyclerView profileRecyclerView, @NonNull TabLayout profileTabs,
      @NonNull ScrollView scrollView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.distance = distance;
    this.emptyMessage = emptyMessage;
    this.feedAccept = feedAccept;
    this.feedButtons = feedButtons;
    this.feedHorizontalSeparator = feedHorizontalSeparator;
    this.feedReject = feedReject;
    this.feedVerticalSeparator1 = feedVerticalSeparator1;
    this.icBoostedIcon = icBoostedIcon;
    this.nameAndAge = nameAndAge;
    this.pagerTabs = pagerTabs;
    this.profileAnimatedButton = profileAnimatedButton;
    this.profileAskSingleQuestion = profileAskSingleQuestion;
    this.profileButtonsBottomSeparator = profileButtonsBottomSeparator;
    this.profileGradient = profileGradient;
    this.profileIntroduceChat = profileIntroduceChat;
    this.profileRecyclerView = profileRecyclerView;
    this.profileTabs = profileTabs;
    this.scrollView = scrollView;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root every time, typed so callers can use MotionLayoutWithTouch methods
   * without casting.
   */
  @Override
  @NonNull
  public MotionLayoutWithTouch getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent is used by the inflater only to build the root's layout parameters;
   * attaching happens separately. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of fragment_profile or a hierarchy with the same children. The
   * lookups search below rootView, not rootView itself.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID that was
    // being searched when the lookup failed.
    int id;
    // Each lookup sets id before searching, so the first null breaks out with id naming that view,
    // and later IDs are never searched. For example, if distance is absent, constraint_layout is
    // found, id becomes R.id.distance, and the check breaks. The exception then names distance
    // even if other views are missing too.
    missingId: {
      id = R.id.constraint_layout;
      MotionLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.feed_accept;
      ImageButton feedAccept = ViewBindings.findChildViewById(rootView, id);
      if (feedAccept == null) {
        break missingId;
      }

      id = R.id.feed_buttons;
      ConstraintLayout feedButtons = ViewBindings.findChildViewById(rootView, id);
      if (feedButtons == null) {
        break missingId;
      }

      id = R.id.feed_horizontal_separator;
      View feedHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (feedHorizontalSeparator == null) {
        break missingId;
      }

      id = R.id.feed_reject;
      ImageButton feedReject = ViewBindings.findChildViewById(rootView, id);
      if (feedReject == null) {
        break missingId;
      }

      id = R.id.feed_vertical_separator_1;
      View feedVerticalSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (feedVerticalSeparator1 == null) {
        break missingId;
      }

      id = R.id.ic_boosted_icon;
      ImageView icBoostedIcon = ViewBindings.findChildViewById(rootView, id);
      if (icBoostedIcon == null) {
        break missingId;
      }

      id = R.id.name_and_age;
      MaterialTextView nameAndAge = ViewBindings.findChildViewById(rootView, id);
      if (nameAndAge == null) {
        break missingId;
      }

      id = R.id.pager_tabs;
      TabLayout pagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (pagerTabs == null) {
        break missingId;
      }

      id = R.id.profile_animated_button;
      Button profileAnimatedButton = ViewBindings.findChildViewById(rootView, id);
      if (profileAnimatedButton == null) {
        break missingId;
      }

      id = R.id.profile_ask_single_question;
      Button profileAskSingleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (profileAskSingleQuestion == null) {
        break missingId;
      }

      id = R.id.profile_buttons_bottom_separator;
      View profileButtonsBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileButtonsBottomSeparator == null) {
        break missingId;
      }

      id = R.id.profile_gradient;
      LinearLayout profileGradient = ViewBindings.findChildViewById(rootView, id);
      if (profileGradient == null) {
        break missingId;
      }

      id = R.id.profile_introduce_chat;
      FragmentContainerView profileIntroduceChat = ViewBindings.findChildViewById(rootView, id);
      if (profileIntroduceChat == null) {
        break missingId;
      }

      id = R.id.profile_recycler_view;
      RecyclerView profileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileRecyclerView == null) {
        break missingId;
      }

      id = R.id.profile_tabs;
      TabLayout profileTabs = ViewBindings.findChildViewById(rootView, id);
      if (profileTabs == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views. The root cast happens here,
      // after the children are checked.
      return new FragmentProfileBinding((MotionLayoutWithTouch) rootView, constraintLayout,
          distance, emptyMessage, feedAccept, feedButtons, feedHorizontalSeparator, feedReject,
          feedVerticalSeparator1, icBoostedIcon, nameAndAge, pagerTabs, profileAnimatedButton,
          profileAskSingleQuestion, profileButtonsBottomSeparator, profileGradient,
          profileIntroduceChat, profileRecyclerView, profileTabs, scrollView, viewPager);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so a broken layout surfaces at the first inflate or bind call
    // rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
