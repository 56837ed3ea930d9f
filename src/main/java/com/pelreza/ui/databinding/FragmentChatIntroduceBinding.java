/*
 * Gives typed access to the fragment_chat_introduce layout: a message list, a text input with a
 * separator, a send button and a progress bar. inflate builds the layout and passes its root to
 * bind. bind finds the five children by ID in a fixed order and throws on the first one absent.
 * Only then is an instance built, so each field is non-null.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class FragmentChatIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText chatInput;

  @NonNull
  public final View chatInputSeparator;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ImageButton chatSendMessage;

  @NonNull
  public final ProgressBar chatSendProgress;

  /**
   * Private, so bindings come only from bind after all five views are found.
   */
  private FragmentChatIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText chatInput, @NonNull View chatInputSeparator,
      @NonNull RecyclerView chatRecyclerView, @NonNull ImageButton chatSendMessage,
      @NonNull ProgressBar chatSendProgress) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.chatInputSeparator = chatInputSeparator;
    this.chatRecyclerView = chatRecyclerView;
    this.chatSendMessage = chatSendMessage;
    this.chatSendProgress = chatSendProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params are used, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind always receives the layout's own root; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_chat_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatIntroduceBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // id always holds the ID being searched, so a break leaves it on the absent view. Example: if
    // chat_recycler_view is missing, chat_input and chat_input_separator pass, and the message
    // names chat_recycler_view; chat_send_message is never searched.
    missingId: {
      id = R.id.chat_input;
      EditText chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.chat_input_separator;
      View chatInputSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chatInputSeparator == null) {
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

      id = R.id.chat_send_progress;
      ProgressBar chatSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatSendProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, and only after every
      // lookup has passed.
      return new FragmentChatIntroduceBinding((ConstraintLayout) rootView, chatInput,
          chatInputSeparator, chatRecyclerView, chatSendMessage, chatSendProgress);
    }
    // getResourceName converts the missing ID into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
