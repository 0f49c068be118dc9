/*
 * Gives typed access to the dialog_get_message layout: two AppCompatImageViews and one CTextView,
 * plus the root through getRoot. inflate builds the tree and hands it to bind. bind looks up the
 * three children by id and creates the object only when all three exist, otherwise throwing a
 * NullPointerException that names the first one missing.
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

public final class DialogGetMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final CTextView tvOK;

  /**
   * Private, so instances come only from bind, after all three lookups have succeeded.
   */
  private DialogGetMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivMessage,
      @NonNull CTextView tvOK) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMessage = ivMessage;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root keeps none of a container's layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflater returns this layout's root
    // rather than parent; a true flag with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.dialog_get_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetMessageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The order decides which name is reported: a layout lacking both ivClose and tvOK reports
    // ivClose.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tvOK;
      CTextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      // ClassCastException results if the root passed in is not a LinearLayoutCompat.
      return new DialogGetMessageBinding((LinearLayoutCompat) rootView, ivClose, ivMessage, tvOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
