/*
 * Binds the new-post-category layout's root, banner container, list, title and toolbar to typed
 * final fields. inflate creates the layout and passes its root to bind. bind takes the root itself
 * as one field and looks up the other four views by id. It throws an exception naming the resource
 * of the first view it cannot find; otherwise it builds the object through the private
 * constructor.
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

public final class ActivityNewPostCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The same object as rootView and getRoot, taken from the root itself rather than found among
   * its children.
   */
  @NonNull
  public final LinearLayoutCompat activityNewsDetail;

  @NonNull
  public final LinearLayoutCompat bannerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNewPostCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityNewsDetail,
      @NonNull LinearLayoutCompat bannerContainer, @NonNull RecyclerView recyclerView,
      @NonNull CTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityNewsDetail = activityNewsDetail;
    this.bannerContainer = bannerContainer;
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
  public static ActivityNewPostCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPostCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_post_category, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws. The root is
    // attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPostCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigned from the root with no lookup, so this field can never cause the missing-id
      // exception. The cast throws a ClassCastException if the root is some other view type.
      LinearLayoutCompat activityNewsDetail = (LinearLayoutCompat) rootView;

      // If the banner container is absent, id still holds banner_container when the block is left,
      // so the exception names that id.
      id = R.id.banner_container;
      LinearLayoutCompat bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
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

      return new ActivityNewPostCategoryBinding((LinearLayoutCompat) rootView,
          activityNewsDetail, bannerContainer, recyclerView, title, toolbar);
    }
    // Reached only through a break. At that point id holds the last id tried, which is the one
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
