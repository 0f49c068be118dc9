/*
 * Provides typed access to seven children of the fragment_blogs layout under its FrameLayout root:
 * filter and search controls, the count image, a CTextView named edSearch, the ivNoInternet
 * container, the list's RecyclerView and tvFilter. The inflate overloads create the tree and pass
 * it to bind, which resolves each child in a fixed order and only then calls the private
 * constructor. A binding never changes after construction; its fields are final and refer to views
 * inside the inflated tree.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class FragmentBlogsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnFilter is typed as a FrameLayout, not a button class.
   */
  @NonNull
  public final FrameLayout btnFilter;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final AppCompatImageView count;

  /**
   * Typed as CTextView, not an edit-text class.
   */
  @NonNull
  public final CTextView edSearch;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView tvFilter;

  private FragmentBlogsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnFilter,
      @NonNull AppCompatImageView btnSearch, @NonNull AppCompatImageView count,
      @NonNull CTextView edSearch, @NonNull LinearLayoutCompat ivNoInternet,
      @NonNull RecyclerView recyclerView, @NonNull CTextView tvFilter) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnSearch = btnSearch;
    this.count = count;
    this.edSearch = edSearch;
    this.ivNoInternet = ivNoInternet;
    this.recyclerView = recyclerView;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a tree with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added manually below, which
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Lookups run in the order btnFilter, btnSearch, count, edSearch, ivNoInternet, recyclerView,
    // tvFilter; if, say, recyclerView is missing, the five views already found are discarded and
    // the exception names recyclerView.
    missingId: {
      id = R.id.btnFilter;
      FrameLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      AppCompatImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatImageView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.edSearch;
      CTextView edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      CTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new FragmentBlogsBinding((FrameLayout) rootView, btnFilter, btnSearch, count, edSearch,
          ivNoInternet, recyclerView, tvFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
