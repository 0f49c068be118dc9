/*
 * Binds the row_notification layout, whose CardView root doubles as mainLayout, to typed fields
 * for a message text and a time text. inflate creates the views and passes them to bind. bind
 * throws naming the first missing child.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView mainLayout;

  @NonNull
  public final CTextView tvMessage;

  @NonNull
  public final CTextView tvTime;

  private RowNotificationBinding(@NonNull CardView rootView, @NonNull CardView mainLayout,
      @NonNull CTextView tvMessage, @NonNull CTextView tvTime) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout params from it.
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mainLayout is the root itself, not a looked-up child, so it has no id check. A root that
      // is not a CardView throws a ClassCastException here.
      CardView mainLayout = (CardView) rootView;

      id = R.id.tvMessage;
      CTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      CTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new RowNotificationBinding((CardView) rootView, mainLayout, tvMessage, tvTime);
    }
    // id still holds tvMessage or tvTime, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
