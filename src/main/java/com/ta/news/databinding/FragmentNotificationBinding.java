/*
 * Binds the fragment_notification layout, rooted at a LinearLayoutCompat, to six final public
 * fields, among them a CButton, a RecyclerView and a SwipeRefreshLayout. Callers go through
 * inflate, which inflates the tree and then calls bind, or call bind directly on an existing tree.
 * bind either returns a fully populated instance or throws for the first id it cannot find.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CTextView;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnDeleteAll;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshNoti;

  @NonNull
  public final CTextView tvMessage;

  /**
   * Only bind calls this, after checking each argument against null.
   */
  private FragmentNotificationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton btnDeleteAll, @NonNull LinearLayoutCompat ivNoInternet,
      @NonNull AppCompatImageView ivWarning, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshNoti, @NonNull CTextView tvMessage) {
    this.rootView = rootView;
    this.btnDeleteAll = btnDeleteAll;
    this.ivNoInternet = ivNoInternet;
    this.ivWarning = ivWarning;
    this.recyclerView = recyclerView;
    this.swipeRefreshNoti = swipeRefreshNoti;
    this.tvMessage = tvMessage;
  }

  /**
   * Returns the LinearLayoutCompat root; the fields hold views inside it.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root so bind can cast it; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // btnDeleteAll is checked first and tvMessage last; a layout lacking both reports
    // btnDeleteAll.
    missingId: {
      id = R.id.btnDeleteAll;
      // btnDeleteAll is fetched as a CButton; a matching id on a view of another class ends in
      // ClassCastException here.
      CButton btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshNoti;
      SwipeRefreshLayout swipeRefreshNoti = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshNoti == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      CTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat throws ClassCastException if the root has another class.
      return new FragmentNotificationBinding((LinearLayoutCompat) rootView, btnDeleteAll,
          ivNoInternet, ivWarning, recyclerView, swipeRefreshNoti, tvMessage);
    }
    // getResourceName turns the id into package:type/name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
