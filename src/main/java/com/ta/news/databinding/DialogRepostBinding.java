/*
 * Wraps the dialog_repost layout, whose root is a NestedScrollView, and exposes its two buttons
 * btnNew and btnRepost as typed fields. inflate builds the tree and defers to bind, which confirms
 * both buttons exist before constructing the binding.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CButton;

public final class DialogRepostBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CButton btnNew;

  @NonNull
  public final CButton btnRepost;

  private DialogRepostBinding(@NonNull NestedScrollView rootView, @NonNull CButton btnNew,
      @NonNull CButton btnRepost) {
    this.rootView = rootView;
    this.btnNew = btnNew;
    this.btnRepost = btnRepost;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes have no container to be resolved
    // against; pass the parent through the other overload when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_repost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepostBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // btnNew is checked first, so if both buttons are absent only btnNew is named in the
    // exception.
    missingId: {
      id = R.id.btnNew;
      CButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btnRepost;
      CButton btnRepost = ViewBindings.findChildViewById(rootView, id);
      if (btnRepost == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a NestedScrollView, even when both
      // buttons were found.
      return new DialogRepostBinding((NestedScrollView) rootView, btnNew, btnRepost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
