/*
 * Holds typed, non-null references to the views of the activity_blog_search layout: a CEditText,
 * two image views, a toolbar, a title text and a RecyclerView. Either inflate overload builds the
 * layout and hands its root to bind. bind casts the root to LinearLayoutCompat, then looks up the
 * six required children by ID in order and throws a NullPointerException naming the first one
 * missing.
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

public final class ActivityBlogSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same view as rootView: bind assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final LinearLayoutCompat activityNewsDetail;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatImageView btnSearch;

  /**
   * A CEditText under the ID edSearch; if the layout's view there is of another class, the generic
   * lookup's cast in bind fails with ClassCastException.
   */
  @NonNull
  public final CEditText edSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBlogSearchBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityBlogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the caller must attach getRoot itself, and the root's layout_ attributes are not
    // applied until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's root, not the parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_blog_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogSearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Cast before any lookup, so a wrong root type fails with ClassCastException, not the
      // missing-view exception.
      LinearLayoutCompat activityNewsDetail = (LinearLayoutCompat) rootView;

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

      // Reached only once all six lookups found a view; the root is cast again here for the
      // private rootView field.
      return new ActivityBlogSearchBinding((LinearLayoutCompat) rootView, activityNewsDetail,
          btnCancel, btnSearch, edSearch, recyclerView, title, toolbar);
    }
    // id holds the failed ID; with btnCancel missing, the message names R.id.btnCancel even if
    // later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
