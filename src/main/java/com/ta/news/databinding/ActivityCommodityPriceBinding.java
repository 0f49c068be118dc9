/*
 * Binds the activity_commodity_price layout: search field and cancel button, banner container,
 * price notice, list, two text views, toolbar and a title. inflate creates the tree, and bind
 * first casts the root, storing it both as rootView and as activityNewsDetail, then resolves the
 * eight children by ID. Construction succeeds only when all eight lookups return a view; the first
 * missing one aborts with a NullPointerException naming its ID.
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

public final class ActivityCommodityPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not a separate child: bind fills it with the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayoutCompat activityNewsDetail;

  @NonNull
  public final LinearLayoutCompat bannerContainer;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final CEditText edSearch;

  @NonNull
  public final CTextView priceNotice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Takes ten arguments in declaration order; the first two are the same view.
   */
  private ActivityCommodityPriceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityNewsDetail, @NonNull LinearLayoutCompat bannerContainer,
      @NonNull AppCompatImageView btnCancel, @NonNull CEditText edSearch,
      @NonNull CTextView priceNotice, @NonNull RecyclerView recyclerView, @NonNull CTextView textView,
      @NonNull Toolbar toolbar, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.activityNewsDetail = activityNewsDetail;
    this.bannerContainer = bannerContainer;
    this.btnCancel = btnCancel;
    this.edSearch = edSearch;
    this.priceNotice = priceNotice;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommodityPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommodityPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is created without attaching so that bind receives it directly. A true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_commodity_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommodityPriceBinding bind(@NonNull View rootView) {
    // The cast comes first, before the labeled block, so a wrong root type fails with a
    // ClassCastException rather than a missing-ID error.
    LinearLayoutCompat activityNewsDetail = (LinearLayoutCompat) rootView;

    int id;
    // id tracks the lookup in progress. For instance, if priceNotice is absent, the break happens
    // with id still set to R.id.priceNotice, and recyclerView, textView, toolbar and tv_title are
    // never searched.
    missingId: {
      id = R.id.banner_container;
      LinearLayoutCompat bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edSearch;
      CEditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.priceNotice;
      CTextView priceNotice = ViewBindings.findChildViewById(rootView, id);
      if (priceNotice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      CTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in activityNewsDetail.
      return new ActivityCommodityPriceBinding((LinearLayoutCompat) rootView, activityNewsDetail,
          bannerContainer, btnCancel, edSearch, priceNotice, recyclerView, textView, toolbar,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
