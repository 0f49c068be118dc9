/*
 * Gives typed access to the fragment_books layout: a FrameLayout root with seven children covering
 * filtering, search, the count image, an ivNoInternet container, the rvBooks list and tvFilter.
 * Its shape matches FragmentBlogsBinding except that the list is looked up as rvBooks. Instances
 * come from inflate, which builds the tree and calls bind, or from bind on a tree inflated
 * elsewhere; bind throws before constructing anything if any child is absent.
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

public final class FragmentBooksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnFilter;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final AppCompatImageView count;

  @NonNull
  public final CTextView edSearch;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final CTextView tvFilter;

  private FragmentBooksBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnFilter,
      @NonNull AppCompatImageView btnSearch, @NonNull AppCompatImageView count,
      @NonNull CTextView edSearch, @NonNull LinearLayoutCompat ivNoInternet,
      @NonNull RecyclerView rvBooks, @NonNull CTextView tvFilter) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnSearch = btnSearch;
    this.count = count;
    this.edSearch = edSearch;
    this.ivNoInternet = ivNoInternet;
    this.rvBooks = rvBooks;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps root as the layout's own
    // top view, whereas letting the inflater attach would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBooksBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // The block is left either by the return inside it or by a break; only the break path reaches
    // the exception, with id equal to the last ID searched, for example R.id.rvBooks when the list
    // is the first view not found.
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

      id = R.id.rvBooks;
      RecyclerView rvBooks = ViewBindings.findChildViewById(rootView, id);
      if (rvBooks == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      CTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a FrameLayout.
      return new FragmentBooksBinding((FrameLayout) rootView, btnFilter, btnSearch, count, edSearch,
          ivNoInternet, rvBooks, tvFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
