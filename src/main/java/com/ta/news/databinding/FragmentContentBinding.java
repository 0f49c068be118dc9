/*
 * Holds typed references for the fragment_content layout: a FrameLayout root with the ivNoInternet
 * container, the rvCategory RecyclerView and the swipeRefreshCategory SwipeRefreshLayout. These
 * field names and types match three fields of FragmentCategoryBinding, but each class inflates its
 * own layout resource and checks only its own IDs. Callers either inflate through this class or
 * pass an existing tree to bind.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;

public final class FragmentContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshCategory;

  private FragmentContentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat ivNoInternet, @NonNull RecyclerView rvCategory,
      @NonNull SwipeRefreshLayout swipeRefreshCategory) {
    this.rootView = rootView;
    this.ivNoInternet = ivNoInternet;
    this.rvCategory = rvCategory;
    this.swipeRefreshCategory = swipeRefreshCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Use when no container is available; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; the next lines attach the view and
    // throw if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // With three lookups, swipeRefreshCategory is reached only after ivNoInternet and rvCategory
    // were both found; if it is missing, the exception names swipeRefreshCategory.
    missingId: {
      id = R.id.ivNoInternet;
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.swipeRefreshCategory;
      SwipeRefreshLayout swipeRefreshCategory = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshCategory == null) {
        break missingId;
      }

      // The root's type is not checked before this cast, which throws ClassCastException for
      // anything other than a FrameLayout.
      return new FragmentContentBinding((FrameLayout) rootView, ivNoInternet, rvCategory,
          swipeRefreshCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
