/*
 * Holds typed references to the four children of the fragment_report_user layout and to its
 * ConstraintLayout root. The inflate overloads inflate the layout without attaching it and pass
 * the root to bind. bind finds barrier, report_button, report_text and tell_us_why in that order,
 * and throws a NullPointerException naming the first one absent.
 */
package com.pelreza.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.ui.R;

public final class FragmentReportUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a layout helper rather than a visible widget, yet bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button reportButton;

  @NonNull
  public final EditText reportText;

  @NonNull
  public final TextView tellUsWhy;

  private FragmentReportUserBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button reportButton, @NonNull EditText reportText, @NonNull TextView tellUsWhy) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.reportButton = reportButton;
    this.reportText = reportText;
    this.tellUsWhy = tellUsWhy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's own ConstraintLayout. The addView
    // below attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_report_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportUserBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports exactly the view that was not found,
    // and none after it are searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.report_button;
      Button reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.report_text;
      EditText reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.tell_us_why;
      TextView tellUsWhy = ViewBindings.findChildViewById(rootView, id);
      if (tellUsWhy == null) {
        break missingId;
      }

      // rootView is cast only after all four lookups succeed. A root of another type gives a
      // ClassCastException rather than the missing-view error.
      return new FragmentReportUserBinding((ConstraintLayout) rootView, barrier, reportButton,
          reportText, tellUsWhy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
