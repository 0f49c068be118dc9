/*
 * Maps the activity_blog_category_search layout onto final fields: the LinearLayoutCompat root
 * plus six child views found by id. inflate inflates the layout detached, optionally adds it to a
 * parent, then calls bind, which also works on a view tree built elsewhere. bind returns a binding
 * only when every id resolves and otherwise throws, so holders of an instance can use every field
 * without null checks.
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

public final class ActivityBlogCategorySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The six public fields are set once in the constructor and never reassigned, so they stay tied
   * to the tree given to bind.
   */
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

  private ActivityBlogCategorySearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull AppCompatImageView btnSearch,
      @NonNull CEditText edSearch, @NonNull RecyclerView recyclerView, @NonNull CTextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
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
  public static ActivityBlogCategorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogCategorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflating with true would return the parent instead of
    // the layout's root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_blog_category_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogCategorySearchBinding bind(@NonNull View rootView) {
    int id;
    // The pattern is lookup-then-break: id is overwritten before each lookup, so at the break it
    // names exactly the view that was missing.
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

      // toolbar is the last lookup. If it alone is missing, the five earlier views are found, yet
      // no binding is built.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBlogCategorySearchBinding((LinearLayoutCompat) rootView, btnCancel,
          btnSearch, edSearch, recyclerView, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking edSearch yields a message ending in that id's resource name,
    // and the already-found btnCancel and btnSearch are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
