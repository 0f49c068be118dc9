/*
 * Binds one row_blocked_users layout: a LinearLayoutCompat root holding a user image and two
 * CTextViews, one of them named unBlock. Either inflate overload inflates the layout and passes
 * its root to bind, which looks up the three children by id and returns the holder, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class RowBlockedUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivUser;

  @NonNull
  public final CTextView tvName;

  @NonNull
  public final CTextView unBlock;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private RowBlockedUsersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivUser, @NonNull CTextView tvName, @NonNull CTextView unBlock) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.tvName = tvName;
    this.unBlock = unBlock;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attachToRoot is false; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_blocked_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBlockedUsersBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it.
    int id;
    missingId: {
      // Lookups run ivUser, tvName, unBlock; if both tvName and unBlock are missing, only tvName
      // is reported, since the first null breaks out.
      id = R.id.ivUser;
      AppCompatImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tvName;
      CTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.unBlock;
      CTextView unBlock = ViewBindings.findChildViewById(rootView, id);
      if (unBlock == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after the child
      // lookups have passed.
      return new RowBlockedUsersBinding((LinearLayoutCompat) rootView, ivUser, tvName, unBlock);
    }
    // id is the value assigned just before the failed lookup; getResourceName turns it into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
