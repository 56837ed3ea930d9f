/*
 * Binds one row of a chat list: name, message, timestamp and unread-count text views, an image
 * view, an inner ConstraintLayout and two fields typed as plain View. The inflate overloads
 * inflate the row and pass its root to bind. bind finds all eight children by ID and builds the
 * holder only when none is missing. This lets a list adapter set each row's content through typed
 * fields instead of repeated lookups.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class ListItemChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so only View behavior is available without a cast.
   */
  @NonNull
  public final View chatBottomGuideline;

  /**
   * Exposed as a ConstraintLayout, so callers can add or remove child views inside it at run time.
   */
  @NonNull
  public final ConstraintLayout chatImageList;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final ImageView chatOpenChat;

  @NonNull
  public final TextView chatTimestamp;

  @NonNull
  public final View chatTopGuideline;

  /**
   * A TextView like the other text fields; choosing what it shows and whether it is visible is up
   * to the caller.
   */
  @NonNull
  public final TextView chatUnreadCount;

  private ListItemChatBinding(@NonNull ConstraintLayout rootView, @NonNull View chatBottomGuideline,
      @NonNull ConstraintLayout chatImageList, @NonNull TextView chatMessage,
      @NonNull TextView chatName, @NonNull ImageView chatOpenChat,
      @NonNull TextView chatTimestamp, @NonNull View chatTopGuideline,
      @NonNull TextView chatUnreadCount) {
    this.rootView = rootView;
    this.chatBottomGuideline = chatBottomGuideline;
    this.chatImageList = chatImageList;
    this.chatMessage = chatMessage;
    this.chatName = chatName;
    this.chatOpenChat = chatOpenChat;
    this.chatTimestamp = chatTimestamp;
    this.chatTopGuideline = chatTopGuideline;
    this.chatUnreadCount = chatUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false. When attachToParent is true
    // the row is added explicitly below, so a null parent cannot be used with true.
    View root = inflater.inflate(R.layout.list_item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and each one sets id first. The first null
    // breaks out of the block, so the exception reports exactly one ID. For example, with
    // chat_timestamp absent, the five earlier views resolve, the sixth fails, and
    // chat_top_guideline and chat_unread_count are not searched.
    missingId: {
      id = R.id.chat_bottom_guideline;
      View chatBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomGuideline == null) {
        break missingId;
      }

      id = R.id.chat_image_list;
      ConstraintLayout chatImageList = ViewBindings.findChildViewById(rootView, id);
      if (chatImageList == null) {
        break missingId;
      }

      id = R.id.chat_message;
      TextView chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
        break missingId;
      }

      id = R.id.chat_name;
      TextView chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.chat_open_chat;
      ImageView chatOpenChat = ViewBindings.findChildViewById(rootView, id);
      if (chatOpenChat == null) {
        break missingId;
      }

      id = R.id.chat_timestamp;
      TextView chatTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (chatTimestamp == null) {
        break missingId;
      }

      id = R.id.chat_top_guideline;
      View chatTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chatTopGuideline == null) {
        break missingId;
      }

      id = R.id.chat_unread_count;
      TextView chatUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (chatUnreadCount == null) {
        break missingId;
      }

      // Both fields typed as View are passed as found, with no cast. The root is cast to
      // ConstraintLayout, which throws ClassCastException if the row's root has another type.
      return new ListItemChatBinding((ConstraintLayout) rootView, chatBottomGuideline,
          chatImageList, chatMessage, chatName, chatOpenChat, chatTimestamp, chatTopGuideline,
          chatUnreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
