/*
 * Gives typed access to the activity_content_category layout's no-internet panel, category list,
 * title text and toolbar. inflate builds the tree and bind resolves the four children by ID. bind
 * returns the binding when all are present and otherwise throws a NullPointerException with the
 * first missing ID's resource name.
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

public final class ActivityContentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final CTextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ActivityContentCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat ivNoInternet, @NonNull RecyclerView rvCategory,
      @NonNull CTextView titleTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivNoInternet = ivNoInternet;
    this.rvCategory = rvCategory;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root given to bind; the four child fields were all found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityContentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout params from parent; the
    // explicit addView below then attaches it when requested.
    View root = inflater.inflate(R.layout.activity_content_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null ends the block. For example, a tree missing
    // titleTv throws for titleTv without looking for toolbar.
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

      id = R.id.titleTv;
      CTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityContentCategoryBinding((LinearLayoutCompat) rootView, ivNoInternet,
          rvCategory, titleTv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
