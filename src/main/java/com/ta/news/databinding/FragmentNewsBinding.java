/*
 * Gives typed access to fourteen child views of the fragment_news layout under a CoordinatorLayout
 * root. Either inflate overload creates the view tree and passes its root to bind. bind looks up
 * the ids in the same order as the fields and stops at the first missing one with a
 * NullPointerException naming it. A returned binding therefore has every field set, and the fields
 * never change afterwards because they are final.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final FrameLayout btnFilter;

  @NonNull
  public final AppCompatImageView btnHelp;

  @NonNull
  public final AppCompatImageView btnNewPost;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final AppCompatImageView count;

  @NonNull
  public final CEditText edSearch;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshNews;

  @NonNull
  public final CTextView textView;

  @NonNull
  public final CTextView tvFilter;

  /**
   * Private, and reached only from bind once all fourteen lookups have returned views.
   */
  private FragmentNewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull FrameLayout btnFilter,
      @NonNull AppCompatImageView btnHelp, @NonNull AppCompatImageView btnNewPost,
      @NonNull AppCompatImageView btnSearch, @NonNull AppCompatImageView count,
      @NonNull CEditText edSearch, @NonNull LinearLayoutCompat ivNoInternet,
      @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvNews, @NonNull SwipeRefreshLayout swipeRefreshNews,
      @NonNull CTextView textView, @NonNull CTextView tvFilter) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFilter = btnFilter;
    this.btnHelp = btnHelp;
    this.btnNewPost = btnNewPost;
    this.btnSearch = btnSearch;
    this.count = count;
    this.edSearch = edSearch;
    this.ivNoInternet = ivNoInternet;
    this.progress = progress;
    this.rvCategory = rvCategory;
    this.rvNews = rvNews;
    this.swipeRefreshNews = swipeRefreshNews;
    this.textView = textView;
    this.tvFilter = tvFilter;
  }

  /**
   * Returns the CoordinatorLayout root passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind needs; with true it
    // would return the parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With fourteen lookups the order matters for diagnosis: if textView and tvFilter are both
    // absent, id still holds textView's id at the break, so only textView is reported.
    missingId: {
      id = R.id.btnCancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      // btnFilter is typed FrameLayout; a view with this id but of another class fails with
      // ClassCastException on this assignment rather than with the missing-view exception.
      FrameLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      AppCompatImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnNewPost;
      AppCompatImageView btnNewPost = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPost == null) {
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
      CEditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.progress;
      // The progress view is fetched as a ContentLoadingProgressBar, so the layout must declare
      // that class or a subclass for this id.
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvNews;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.swipeRefreshNews;
      // Lookups search all views below rootView, so how the views are nested does not change what
      // is found; only the ids and classes matter.
      SwipeRefreshLayout swipeRefreshNews = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshNews == null) {
        break missingId;
      }

      id = R.id.textView;
      CTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      CTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The cast needs the bound root to be a CoordinatorLayout; otherwise ClassCastException is
      // thrown before the binding exists.
      return new FragmentNewsBinding((CoordinatorLayout) rootView, btnCancel, btnFilter, btnHelp,
          btnNewPost, btnSearch, count, edSearch, ivNoInternet, progress, rvCategory, rvNews,
          swipeRefreshNews, textView, tvFilter);
    }
    // Resolves the failing integer id to its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup surfaces as a NullPointerException, with the resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
