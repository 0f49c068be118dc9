/*
 * Binds the activity_blocked_users layout, whose LinearLayoutCompat root holds three children that
 * are looked up by id. inflate builds the layout and calls bind. bind returns a binding only if
 * all three exist, and otherwise throws naming the missing id.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class ActivityBlockedUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvBlocked;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind and always hold non-null views.
   */
  private ActivityBlockedUsersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvBlocked, @NonNull CTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvBlocked = rvBlocked;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, the root is added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_blocked_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedUsersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, a layout lacking
    // rvBlocked fails before title or toolbar are tried.
    missingId: {
      id = R.id.rvBlocked;
      RecyclerView rvBlocked = ViewBindings.findChildViewById(rootView, id);
      if (rvBlocked == null) {
        break missingId;
      }

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBlockedUsersBinding((LinearLayoutCompat) rootView, rvBlocked, title,
          toolbar);
    }
    // The int id is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
