/*
 * Gives typed access to the views of the activity_book_search layout. Both inflate overloads build
 * the tree and hand its root to bind. bind looks up each required child by ID and either builds
 * the binding or throws, naming the first ID it could not find. Fields are final and set once in
 * the private constructor, so a binding refers to the views of one inflated tree.
 * activityNewsDetail and rootView hold the same root object.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class ActivityBookSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat activityNewsDetail;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final CEditText edSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBookSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityNewsDetail, @NonNull AppCompatImageView btnCancel,
      @NonNull AppCompatImageView btnSearch, @NonNull CEditText edSearch,
      @NonNull RecyclerView recyclerView, @NonNull CTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityNewsDetail = activityNewsDetail;
    this.btnCancel = btnCancel;
    this.btnSearch = btnSearch;
    this.edSearch = edSearch;
    this.recyclerView = recyclerView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params suited to it.
    // Attaching is left to the next step, so attachToParent true needs a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_book_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookSearchBinding bind(@NonNull View rootView) {
    // The root itself is this view, so a root that is not a LinearLayoutCompat fails here with a
    // ClassCastException before any lookup.
    LinearLayoutCompat activityNewsDetail = (LinearLayoutCompat) rootView;

    int id;
    // Each step stores its ID in id before searching, so a null result breaks out with id naming
    // exactly the missing view. Lookups run in field order and stop at the first gap: if both
    // edSearch and toolbar are absent, only edSearch is reported.
    missingId: {
      id = R.id.btnCancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      AppCompatImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edSearch;
      CEditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      return new ActivityBookSearchBinding((LinearLayoutCompat) rootView, activityNewsDetail,
          btnCancel, btnSearch, edSearch, recyclerView, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
