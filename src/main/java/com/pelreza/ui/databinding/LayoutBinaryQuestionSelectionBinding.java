/*
 * Holds typed references to the views of the layout_binary_question_selection layout: an image
 * button and two option text views under a constraint-layout root. Either inflate overload
 * inflates the layout and passes it to bind. bind looks up the three children by id and throws
 * with the missing view's resource name if any of them is absent.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class LayoutBinaryQuestionSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton changeQuestionButton;

  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionTwo;

  private LayoutBinaryQuestionSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton changeQuestionButton, @NonNull TextView optionOne,
      @NonNull TextView optionTwo) {
    this.rootView = rootView;
    this.changeQuestionButton = changeQuestionButton;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinaryQuestionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinaryQuestionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters here; attaching is a separate
    // step so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_binary_question_selection, parent, false);
    // Calls addView on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBinaryQuestionSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // If both option_one and option_two are absent, only option_one is named in the exception,
      // because the block is left at the first null.
      id = R.id.change_question_button;
      ImageButton changeQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (changeQuestionButton == null) {
        break missingId;
      }

      id = R.id.option_one;
      TextView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.option_two;
      TextView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new LayoutBinaryQuestionSelectionBinding((ConstraintLayout) rootView,
          changeQuestionButton, optionOne, optionTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
