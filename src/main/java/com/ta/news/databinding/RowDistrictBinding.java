/*
 * Holds typed references to the views of the row_district layout, whose root is a
 * LinearLayoutCompat. The inflate overloads inflate the layout and pass the root to bind. bind
 * uses the root itself as mainLayout and looks up two child views, the selected image and the
 * title text. It throws if either child view is absent.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowDistrictBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final AppCompatImageView selected;

  @NonNull
  public final CTextView tvTitle;

  private RowDistrictBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat mainLayout, @NonNull AppCompatImageView selected,
      @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.selected = selected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; addView attaches the root when asked to. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.row_district, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDistrictBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mainLayout is the root itself, cast rather than searched for, so it cannot be reported
      // missing. If the cast fails, it throws ClassCastException before id is ever assigned.
      LinearLayoutCompat mainLayout = (LinearLayoutCompat) rootView;

      id = R.id.selected;
      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed both as rootView and as mainLayout, so getRoot and mainLayout return
      // the same view.
      return new RowDistrictBinding((LinearLayoutCompat) rootView, mainLayout, selected, tvTitle);
    }
    // id is the id of whichever of selected or tvTitle failed first. For example, if both are
    // absent, selected is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
