/*
 * Connects the 26 required views of the activity_chat layout to typed fields in one pass. The
 * inflate overloads inflate the layout and pass its root to bind. bind checks every id in
 * alphabetical order of its name, casts each found view to its declared type, and calls the
 * private constructor only after all 26 are found. If any id is absent, bind throws naming the
 * first one, so a caller gets either a complete binding or none. No field here wraps a nested
 * binding; each is a direct view reference.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

/**
 * Holds direct references only; every field is final, so replacing a view in the hierarchy later
 * leaves the field pointing at the old instance.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton chatBack;

  @NonNull
  public final TextView chatBanner;

  @NonNull
  public final ImageView chatBlurView;

  @NonNull
  public final ImageButton chatExitFullscreen;

  @NonNull
  public final ConstraintLayout chatImageList;

  @NonNull
  public final EditText chatInput;

  @NonNull
  public final View chatInputSeparator;

  @NonNull
  public final Button chatIntroduceButton;

  @NonNull
  public final Button chatIntroductionSent;

  @NonNull
  public final ImageButton chatMenu;

  @NonNull
  public final Button chatMenuActionButton;

  @NonNull
  public final ConstraintLayout chatMenuDropDown;

  @NonNull
  public final Button chatMenuLeaveChat;

  @NonNull
  public final TextView chatMenuMessage;

  @NonNull
  public final TextView chatMenuNotFeelingTheVibe;

  @NonNull
  public final View chatMenuSeparator;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final ImageView chatNoMessageImage;

  @NonNull
  public final TextView chatNoMessageMessage;

  /**
   * Only the container is held here; which fragment it shows is not set by this binding.
   */
  @NonNull
  public final FragmentContainerView chatProfile;

  @NonNull
  public final ProgressBar chatProgressBar;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ImageButton chatSendMessage;

  @NonNull
  public final TextView chatSubtitle;

  @NonNull
  public final SwipeRefreshLayout chatSwipeRefresh;

  @NonNull
  public final View chatToolbarSeparator;

  /**
   * Takes the root and the 26 views positionally. Several share a type, including six TextViews,
   * four Buttons and four ImageButtons, so swapping two same-typed arguments would still compile
   * and silently exchange views; the argument order must stay aligned with the call at the end of
   * bind.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton chatBack,
      @NonNull TextView chatBanner, @NonNull ImageView chatBlurView,
      @NonNull ImageButton chatExitFullscreen, @NonNull ConstraintLayout chatImageList,
      @NonNull EditText chatInput, @NonNull View chatInputSeparator,
      @NonNull Button chatIntroduceButton, @NonNull Button chatIntroductionSent,
      @NonNull ImageButton chatMenu, @NonNull Button chatMenuActionButton,
      @NonNull ConstraintLayout chatMenuDropDown, @NonNull Button chatMenuLeaveChat,
      @NonNull TextView chatMenuMessage, @NonNull TextView chatMenuNotFeelingTheVibe,
      @NonNull View chatMenuSeparator, @NonNull TextView chatName,
      @NonNull ImageView chatNoMessageImage, @NonNull TextView chatNoMessageMessage,
      @NonNull FragmentContainerView chatProfile, @NonNull ProgressBar chatProgressBar,
      @NonNull RecyclerView chatRecyclerView, @NonNull ImageButton chatSendMessage,
      @NonNull TextView chatSubtitle, @NonNull SwipeRefreshLayout chatSwipeRefresh,
      @NonNull View chatToolbarSeparator) {
    this.rootView = rootView;
    this.chatBack = chatBack;
    this.chatBanner = chatBanner;
    this.chatBlurView = chatBlurView;
    this.chatExitFullscreen = chatExitFullscreen;
    this.chatImageList = chatImageList;
    this.chatInput = chatInput;
    this.chatInputSeparator = chatInputSeparator;
    this.chatIntroduceButton = chatIntroduceButton;
    this.chatIntroductionSent = chatIntroductionSent;
    this.chatMenu = chatMenu;
    this.chatMenuActionButton = chatMenuActionButton;
    this.chatMenuDropDown = chatMenuDropDown;
    this.chatMenuLeaveChat = chatMenuLeaveChat;
    this.chatMenuMessage = chatMenuMessage;
    this.chatMenuNotFeelingTheVibe = chatMenuNotFeelingTheVibe;
    this.chatMenuSeparator = chatMenuSeparator;
    this.chatName = chatName;
    this.chatNoMessageImage = chatNoMessageImage;
    this.chatNoMessageMessage = chatNoMessageMessage;
    this.chatProfile = chatProfile;
    this.chatProgressBar = chatProgressBar;
    this.chatRecyclerView = chatRecyclerView;
    this.chatSendMessage = chatSendMessage;
    this.chatSubtitle = chatSubtitle;
    this.chatSwipeRefresh = chatSwipeRefresh;
    this.chatToolbarSeparator = chatToolbarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from, so
    // the root element's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attaching is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups for both overloads, so inflation and binding fail the same way on an
    // incomplete layout.
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so on a break it names the first view missing in
    // alphabetical order; if chat_menu and chat_subtitle were both absent, the message would name
    // chat_menu and chat_subtitle would never be checked.
    missingId: {
      id = R.id.chat_back;
      // findChildViewById is generic, so the found view is cast to the declared type at this
      // assignment; a view of another class under this id throws ClassCastException instead of the
      // missing-view exception.
      ImageButton chatBack = ViewBindings.findChildViewById(rootView, id);
      if (chatBack == null) {
        break missingId;
      }

      id = R.id.chat_banner;
      TextView chatBanner = ViewBindings.findChildViewById(rootView, id);
      if (chatBanner == null) {
        break missingId;
      }

      id = R.id.chat_blur_view;
      ImageView chatBlurView = ViewBindings.findChildViewById(rootView, id);
      if (chatBlurView == null) {
        break missingId;
      }

      id = R.id.chat_exit_fullscreen;
      ImageButton chatExitFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (chatExitFullscreen == null) {
        break missingId;
      }

      id = R.id.chat_image_list;
      ConstraintLayout chatImageList = ViewBindings.findChildViewById(rootView, id);
      if (chatImageList == null) {
        break missingId;
      }

      id = R.id.chat_input;
      // Declared as EditText, so a plain TextView under chat_input would fail the cast even though
      // EditText extends TextView.
      EditText chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.chat_input_separator;
      View chatInputSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chatInputSeparator == null) {
        break missingId;
      }

      id = R.id.chat_introduce_button;
      Button chatIntroduceButton = ViewBindings.findChildViewById(rootView, id);
      if (chatIntroduceButton == null) {
        break missingId;
      }

      id = R.id.chat_introduction_sent;
      Button chatIntroductionSent = ViewBindings.findChildViewById(rootView, id);
      if (chatIntroductionSent == null) {
        break missingId;
      }

      id = R.id.chat_menu;
      ImageButton chatMenu = ViewBindings.findChildViewById(rootView, id);
      if (chatMenu == null) {
        break missingId;
      }

      id = R.id.chat_menu_action_button;
      Button chatMenuActionButton = ViewBindings.findChildViewById(rootView, id);
      if (chatMenuActionButton == null) {
        break missingId;
      }

      id = R.id.chat_menu_drop_down;
      // Both this drop-down and chatImageList are typed ConstraintLayout, so each must be a
      // ConstraintLayout or a subclass in the layout.
      ConstraintLayout chatMenuDropDown = ViewBindings.findChildViewById(rootView, id);
      if (chatMenuDropDown == null) {
        break missingId;
      }

      id = R.id.chat_menu_leave_chat;
      Button chatMenuLeaveChat = ViewBindings.findChildViewById(rootView, id);
      if (chatMenuLeaveChat == null) {
        break missingId;
      }

      id = R.id.chat_menu_message;
      TextView chatMenuMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMenuMessage == null) {
        break missingId;
      }

      id = R.id.chat_menu_not_feeling_the_vibe;
      TextView chatMenuNotFeelingTheVibe = ViewBindings.findChildViewById(rootView, id);
      if (chatMenuNotFeelingTheVibe == null) {
        break missingId;
      }

      id = R.id.chat_menu_separator;
      View chatMenuSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chatMenuSeparator == null) {
        break missingId;
      }

      id = R.id.chat_name;
      TextView chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.chat_no_message_image;
      ImageView chatNoMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (chatNoMessageImage == null) {
        break missingId;
      }

      id = R.id.chat_no_message_message;
      TextView chatNoMessageMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatNoMessageMessage == null) {
        break missingId;
      }

      id = R.id.chat_profile;
      // Requires the view under chat_profile to be a FragmentContainerView or a subclass; a plain
      // FrameLayout there would fail the cast.
      FragmentContainerView chatProfile = ViewBindings.findChildViewById(rootView, id);
      if (chatProfile == null) {
        break missingId;
      }

      id = R.id.chat_progress_bar;
      ProgressBar chatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chatProgressBar == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.chat_send_message;
      ImageButton chatSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatSendMessage == null) {
        break missingId;
      }

      id = R.id.chat_subtitle;
      TextView chatSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (chatSubtitle == null) {
        break missingId;
      }

      id = R.id.chat_swipe_refresh;
      SwipeRefreshLayout chatSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (chatSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.chat_toolbar_separator;
      View chatToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbarSeparator == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed; the cast requires the layout's root element to
      // be a ConstraintLayout, matching the type getRoot returns.
      return new ActivityChatBinding((ConstraintLayout) rootView, chatBack, chatBanner, chatBlurView,
          chatExitFullscreen, chatImageList, chatInput, chatInputSeparator, chatIntroduceButton,
          chatIntroductionSent, chatMenu, chatMenuActionButton, chatMenuDropDown, chatMenuLeaveChat,
          chatMenuMessage, chatMenuNotFeelingTheVibe, chatMenuSeparator, chatName,
          chatNoMessageImage, chatNoMessageMessage, chatProfile, chatProgressBar, chatRecyclerView,
          chatSendMessage, chatSubtitle, chatSwipeRefresh, chatToolbarSeparator);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, such as one
    // ending in id/chat_menu, and throws its own exception if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; an incomplete layout fails
    // here at bind time rather than leaving a null field to be hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
