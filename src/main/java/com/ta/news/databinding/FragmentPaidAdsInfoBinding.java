/*
 * Wraps the fragment_paid_ads_info layout, a FrameLayout root with six child views kept in final
 * public fields. inflate creates the tree and calls bind. bind resolves each id in declaration
 * order and throws a NullPointerException naming the first one absent, so a returned binding has
 * no null field.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class FragmentPaidAdsInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CTextView btnMyOrder;

  @NonNull
  public final LinearLayoutCompat btnWhatsApp;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final NestedScrollView llContent;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final CTextView tvContact;

  /**
   * Private; only bind constructs instances, once all six views have been found.
   */
  private FragmentPaidAdsInfoBinding(@NonNull FrameLayout rootView,
      @NonNull CTextView btnMyOrder, @NonNull LinearLayoutCompat btnWhatsApp,
      @NonNull LinearLayoutCompat ivNoInternet, @NonNull NestedScrollView llContent,
      @NonNull RecyclerView rvPlans, @NonNull CTextView tvContact) {
    this.rootView = rootView;
    this.btnMyOrder = btnMyOrder;
    this.btnWhatsApp = btnWhatsApp;
    this.ivNoInternet = ivNoInternet;
    this.llContent = llContent;
    this.rvPlans = rvPlans;
    this.tvContact = tvContact;
  }

  /**
   * Returns the FrameLayout root that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaidAdsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaidAdsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root instead of the parent, as bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_paid_ads_info, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaidAdsInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // btnMyOrder is checked first and tvContact last; with btnWhatsApp and rvPlans both missing,
    // the exception names btnWhatsApp.
    missingId: {
      id = R.id.btnMyOrder;
      CTextView btnMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnMyOrder == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      LinearLayoutCompat btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.llContent;
      // llContent is fetched as a NestedScrollView, so the layout must declare that class for this
      // id, or the assignment throws ClassCastException.
      NestedScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rvPlans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.tvContact;
      CTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentPaidAdsInfoBinding((FrameLayout) rootView, btnMyOrder, btnWhatsApp,
          ivNoInternet, llContent, rvPlans, tvContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
