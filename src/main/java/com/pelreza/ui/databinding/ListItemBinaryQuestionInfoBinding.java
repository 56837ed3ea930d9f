/*
 * Binds an information row that shows three two-option questions, each with two option text views
 * and a separating text view, plus a title. All ten children are TextViews. The inflate overloads
 * inflate the layout and pass the root to bind, which looks up each child by ID in a fixed order
 * and throws on the first one it cannot find. The private constructor is only reached when all ten
 * are present, so callers can fill any field without a null check.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class ListItemBinaryQuestionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields come in three groups, one, two and three, each with optionOne, optionTwo and Vs.
   * Code that fills a question must pick all three fields from the same group.
   */
  @NonNull
  public final TextView questionOneOptionOne;

  @NonNull
  public final TextView questionOneOptionTwo;

  @NonNull
  public final TextView questionOneVs;

  @NonNull
  public final TextView questionThreeOptionOne;

  @NonNull
  public final TextView questionThreeOptionTwo;

  @NonNull
  public final TextView questionThreeVs;

  @NonNull
  public final TextView questionTwoOptionOne;

  @NonNull
  public final TextView questionTwoOptionTwo;

  @NonNull
  public final TextView questionTwoVs;

  @NonNull
  public final TextView title;

  /**
   * Constructor parameters follow the order of the field declarations, with group three before
   * group two. The call in bind passes arguments in that same order, so changing the order here
   * means changing that call too.
   */
  private ListItemBinaryQuestionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionOneOptionOne, @NonNull TextView questionOneOptionTwo,
      @NonNull TextView questionOneVs, @NonNull TextView questionThreeOptionOne,
      @NonNull TextView questionThreeOptionTwo, @NonNull TextView questionThreeVs,
      @NonNull TextView questionTwoOptionOne, @NonNull TextView questionTwoOptionTwo,
      @NonNull TextView questionTwoVs, @NonNull TextView title) {
    this.rootView = rootView;
    this.questionOneOptionOne = questionOneOptionOne;
    this.questionOneOptionTwo = questionOneOptionTwo;
    this.questionOneVs = questionOneVs;
    this.questionThreeOptionOne = questionThreeOptionOne;
    this.questionThreeOptionTwo = questionThreeOptionTwo;
    this.questionThreeVs = questionThreeVs;
    this.questionTwoOptionOne = questionTwoOptionOne;
    this.questionTwoOptionTwo = questionTwoOptionTwo;
    this.questionTwoVs = questionTwoVs;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ListItemBinaryQuestionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinaryQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches the row itself. When
    // attachToParent is true the row is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_binary_question_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinaryQuestionInfoBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups share one id variable, and each one sets it before searching. Breaking out
    // therefore leaves id on the first view that was not found. For example, if question_two_vs
    // and title are both missing, the seven earlier lookups succeed, question_two_vs fails, and
    // only that name appears in the exception; title is not checked at all.
    missingId: {
      id = R.id.question_one_option_one;
      TextView questionOneOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (questionOneOptionOne == null) {
        break missingId;
      }

      id = R.id.question_one_option_two;
      TextView questionOneOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (questionOneOptionTwo == null) {
        break missingId;
      }

      id = R.id.question_one_vs;
      TextView questionOneVs = ViewBindings.findChildViewById(rootView, id);
      if (questionOneVs == null) {
        break missingId;
      }

      id = R.id.question_three_option_one;
      TextView questionThreeOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (questionThreeOptionOne == null) {
        break missingId;
      }

      id = R.id.question_three_option_two;
      TextView questionThreeOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (questionThreeOptionTwo == null) {
        break missingId;
      }

      id = R.id.question_three_vs;
      TextView questionThreeVs = ViewBindings.findChildViewById(rootView, id);
      if (questionThreeVs == null) {
        break missingId;
      }

      id = R.id.question_two_option_one;
      TextView questionTwoOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (questionTwoOptionOne == null) {
        break missingId;
      }

      id = R.id.question_two_option_two;
      TextView questionTwoOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (questionTwoOptionTwo == null) {
        break missingId;
      }

      id = R.id.question_two_vs;
      TextView questionTwoVs = ViewBindings.findChildViewById(rootView, id);
      if (questionTwoVs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order. Because every field is a
      // TextView, swapping two of them still compiles but binds the wrong view.
      return new ListItemBinaryQuestionInfoBinding((ConstraintLayout) rootView,
          questionOneOptionOne, questionOneOptionTwo, questionOneVs, questionThreeOptionOne,
          questionThreeOptionTwo, questionThreeVs, questionTwoOptionOne, questionTwoOptionTwo,
          questionTwoVs, title);
    }
    // getResourceName turns the stored ID into its resource name for the message. It is only
    // reached through a break, so id always holds the failing lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
