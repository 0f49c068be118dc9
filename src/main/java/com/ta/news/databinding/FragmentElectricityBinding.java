/*
 * Inflates the fragment_electricity layout or wraps an already inflated copy, and exposes six of
 * its child views as typed public fields beside the FrameLayout root. Both inflate overloads end
 * in bind, which resolves each id in turn and either builds the instance or throws, so a returned
 * binding never holds a null field. The constructor is private, so inflate and bind are the only
 * ways to get an instance.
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

public final class FragmentElectricityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnAddFault;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final AppCompatImageView mapList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CTextView textView;

  private FragmentElectricityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnAddFault, @NonNull FrameLayout flMap,
      @NonNull LinearLayoutCompat ivNoInternet, @NonNull AppCompatImageView mapList,
      @NonNull RecyclerView rvList, @NonNull CTextView textView) {
    this.rootView = rootView;
    this.btnAddFault = btnAddFault;
    this.flMap = flMap;
    this.ivNoInternet = ivNoInternet;
    this.mapList = mapList;
    this.rvList = rvList;
    this.textView = textView;
  }

  /**
   * Returns the same FrameLayout that bind received, typed narrower than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElectricityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectricityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout's own root, not the parent;
    // here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_electricity, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElectricityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so if flMap and rvList are both absent the message names flMap.
    missingId: {
      id = R.id.btnAddFault;
      AppCompatImageView btnAddFault = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFault == null) {
        break missingId;
      }

      id = R.id.flMap;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.mapList;
      AppCompatImageView mapList = ViewBindings.findChildViewById(rootView, id);
      if (mapList == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.textView;
      CTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentElectricityBinding((FrameLayout) rootView, btnAddFault, flMap,
          ivNoInternet, mapList, rvList, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
