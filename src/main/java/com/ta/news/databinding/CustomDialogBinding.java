/*
 * Binds the custom_dialog layout's two CButtons, one AppCompatImageView and two CTextViews to
 * public final fields. inflate creates the root view and hands it to bind. bind resolves the five
 * children by id and builds the object only when every one is present, throwing a
 * NullPointerException that names the first one absent otherwise. The layout root itself is
 * reached through getRoot.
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
import com.ta.news.controls.CButton;
import com.ta.news.controls.CTextView;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnNegative;

  @NonNull
  public final CButton btnPositive;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final CTextView tvMessage;

  @NonNull
  public final CTextView tvTitle;

  private CustomDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull CButton btnNegative,
      @NonNull CButton btnPositive, @NonNull AppCompatImageView cancel,
      @NonNull CTextView tvMessage, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.cancel = cancel;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root keeps no layout params from a parent; the caller places
    // getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because with attach set the inflater would return parent, not the
    // LinearLayoutCompat root that bind expects.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The order only affects the error: if both btnNegative and tvTitle are missing, the message
    // names btnNegative.
    missingId: {
      id = R.id.btnNegative;
      CButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      CButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      CTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Any root type other than LinearLayoutCompat fails this cast with a ClassCastException.
      return new CustomDialogBinding((LinearLayoutCompat) rootView, btnNegative, btnPositive, cancel,
          tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
