/*
 * Holds typed references to the product-list layout's root and its three required children: a
 * CircleIndicator, a ViewPager and a RecyclerView. Both inflate overloads build the tree from
 * R.layout.fragment_product_list and pass it to bind. bind looks up each child by ID and stops at
 * the first one that is absent. bind can also wrap a tree that was inflated elsewhere. Every field
 * is final and set once, so callers read the views but cannot replace them.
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
import androidx.viewpager.widget.ViewPager;

import com.ta.news.R;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ViewPager rvMedia;

  @NonNull
  public final RecyclerView rvProductList;

  /**
   * Private, so every instance comes from bind, which has already checked that all three child
   * references are non-null.
   */
  private FragmentProductListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleIndicator indicator, @NonNull ViewPager rvMedia,
      @NonNull RecyclerView rvProductList) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rvMedia = rvMedia;
    this.rvProductList = rvProductList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no LayoutParams for the root and attaches it
    // nowhere, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that suit parent without
    // attaching the root. Attaching happens below only when asked. If attachToParent is true while
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.indicator;
      // findChildViewById is generic. If a view with this ID exists but has another type, this
      // assignment throws ClassCastException instead of reaching the missing-view error.
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      ViewPager rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.rvProductList;
      RecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat. A tree with any other root
      // type throws ClassCastException here even when all children were found.
      return new FragmentProductListBinding((LinearLayoutCompat) rootView, indicator, rvMedia,
          rvProductList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
