/*
 * Connects the views of the activity_binary_questions layout to typed fields. Callers get an
 * instance in one of two ways: an inflate overload inflates the layout and passes its root to
 * bind, or they call bind on a root they inflated themselves. bind looks up eight ids in
 * alphabetical order of their names and wraps the three question-selection sub-layouts in their
 * own bindings. It then either returns a fully populated instance or throws, naming the first id
 * it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

/**
 * Every field is final and set once by the constructor, which bind reaches only after all lookups
 * succeed, so no field is null on a returned instance.
 */
public final class ActivityBinaryQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button binaryQuestionsNext;

  /**
   * A nested binding over an included sub-layout rather than a view; the same binding type also
   * backs binaryQuestionsTwo and binaryQuestionsThree.
   */
  @NonNull
  public final LayoutBinaryQuestionSelectionBinding binaryQuestionsOne;

  @NonNull
  public final TextView binaryQuestionsSkip;

  @NonNull
  public final TextView binaryQuestionsSubtitle;

  @NonNull
  public final LayoutBinaryQuestionSelectionBinding binaryQuestionsThree;

  @NonNull
  public final View binaryQuestionsToolbarSeparator;

  @NonNull
  public final TextView binaryQuestionsToolbarTitle;

  @NonNull
  public final LayoutBinaryQuestionSelectionBinding binaryQuestionsTwo;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ActivityBinaryQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button binaryQuestionsNext,
      @NonNull LayoutBinaryQuestionSelectionBinding binaryQuestionsOne,
      @NonNull TextView binaryQuestionsSkip, @NonNull TextView binaryQuestionsSubtitle,
      @NonNull LayoutBinaryQuestionSelectionBinding binaryQuestionsThree,
      @NonNull View binaryQuestionsToolbarSeparator, @NonNull TextView binaryQuestionsToolbarTitle,
      @NonNull LayoutBinaryQuestionSelectionBinding binaryQuestionsTwo) {
    this.rootView = rootView;
    this.binaryQuestionsNext = binaryQuestionsNext;
    this.binaryQuestionsOne = binaryQuestionsOne;
    this.binaryQuestionsSkip = binaryQuestionsSkip;
    this.binaryQuestionsSubtitle = binaryQuestionsSubtitle;
    this.binaryQuestionsThree = binaryQuestionsThree;
    this.binaryQuestionsToolbarSeparator = binaryQuestionsToolbarSeparator;
    this.binaryQuestionsToolbarTitle = binaryQuestionsToolbarTitle;
    this.binaryQuestionsTwo = binaryQuestionsTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinaryQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinaryQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, not to
    // attach it; attaching is done below, and parent must be non-null whenever attachToParent is
    // true because addView is called on it.
    View root = inflater.inflate(R.layout.activity_binary_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinaryQuestionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view; since checks run alphabetically, a layout missing both skip and two reports
    // binary_questions_skip.
    missingId: {
      id = R.id.binary_questions_next;
      Button binaryQuestionsNext = ViewBindings.findChildViewById(rootView, id);
      if (binaryQuestionsNext == null) {
        break missingId;
      }

      id = R.id.binary_questions_one;
      View binaryQuestionsOne = ViewBindings.findChildViewById(rootView, id);
      if (binaryQuestionsOne == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside this sub-layout is reported by that
      // binding before any later id here is checked.
      LayoutBinaryQuestionSelectionBinding binding_binaryQuestionsOne = LayoutBinaryQuestionSelectionBinding.bind(binaryQuestionsOne);

      id = R.id.binary_questions_skip;
      TextView binaryQuestionsSkip = ViewBindings.findChildViewById(rootView, id);
      if (binaryQuestionsSkip == null) {
        break missingId;
      }

      id = R.id.binary_questions_subtitle;
      TextView binaryQuestionsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (binaryQuestionsSubtitle == null) {
        break missingId;
      }

      id = R.id.binary_questions_three;
      View binaryQuestionsThree = ViewBindings.findChildViewById(rootView, id);
      if (binaryQuestionsThree == null) {
        break missingId;
      }
      LayoutBinaryQuestionSelectionBinding binding_binaryQuestionsThree = LayoutBinaryQuestionSelectionBinding.bind(binaryQuestionsThree);

      id = R.id.binary_questions_toolbar_separator;
      View binaryQuestionsToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (binaryQuestionsToolbarSeparator == null) {
        break missingId;
      }

      id = R.id.binary_questions_toolbar_title;
      TextView binaryQuestionsToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (binaryQuestionsToolbarTitle == null) {
        break missingId;
      }

      id = R.id.binary_questions_two;
      View binaryQuestionsTwo = ViewBindings.findChildViewById(rootView, id);
      if (binaryQuestionsTwo == null) {
        break missingId;
      }
      LayoutBinaryQuestionSelectionBinding binding_binaryQuestionsTwo = LayoutBinaryQuestionSelectionBinding.bind(binaryQuestionsTwo);

      // The cast requires the layout's root element to be a ConstraintLayout; another root type
      // throws ClassCastException here.
      return new ActivityBinaryQuestionsBinding((ConstraintLayout) rootView, binaryQuestionsNext,
          binding_binaryQuestionsOne, binaryQuestionsSkip, binaryQuestionsSubtitle,
          binding_binaryQuestionsThree, binaryQuestionsToolbarSeparator, binaryQuestionsToolbarTitle,
          binding_binaryQuestionsTwo);
    }
    // Turns the numeric id into its package:type/entry name, for example one ending in
    // id/binary_questions_skip, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
