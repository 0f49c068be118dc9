/*
 * Binds the row_plans layout, a LinearLayoutCompat root with pay-now, price and title text views,
 * to typed fields. bind fills the fields after checking that each text view exists, and the
 * inflate overloads build the views before calling it. A finished binding never has a missing
 * field.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final CTextView tvPayNow;

  @NonNull
  public final CTextView tvPrice;

  @NonNull
  public final CTextView tvTitle;

  private RowPlansBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat mainLayout, @NonNull CTextView tvPayNow,
      @NonNull CTextView tvPrice, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.tvPayNow = tvPayNow;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides only the root's layout params. The root is attached afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mainLayout is not looked up by id: it is the root cast to LinearLayoutCompat, so getRoot()
      // and mainLayout return the same view.
      LinearLayoutCompat mainLayout = (LinearLayoutCompat) rootView;

      id = R.id.tvPayNow;
      CTextView tvPayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNow == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      CTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowPlansBinding((LinearLayoutCompat) rootView, mainLayout, tvPayNow, tvPrice,
          tvTitle);
    }
    // The exception names the first of tvPayNow, tvPrice and tvTitle, in that order, that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
