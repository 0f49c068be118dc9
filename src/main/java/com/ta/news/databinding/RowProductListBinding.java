/*
 * Binds the row_product_list layout, a LinearLayoutCompat root holding a category title, a
 * view-all text and a RecyclerView of products, to typed fields. inflate builds the views and
 * hands them to bind, which requires all three children and throws naming the first absent one.
 * The root is reachable only through getRoot(), not under a second field name.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final CTextView tvCategory;

  @NonNull
  public final CTextView tvViewAll;

  private RowProductListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvProductList, @NonNull CTextView tvCategory,
      @NonNull CTextView tvViewAll) {
    this.rootView = rootView;
    this.rvProductList = rvProductList;
    this.tvCategory = tvCategory;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attaching is deferred to addView below. That call
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is rvProductList, tvCategory, tvViewAll; if more than one is missing, the
      // exception names the earliest.
      id = R.id.rvProductList;
      RecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      CTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      CTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all three children are found.
      return new RowProductListBinding((LinearLayoutCompat) rootView, rvProductList, tvCategory,
          tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
