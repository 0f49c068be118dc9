/*
 * Wraps one inflated row_ads layout and exposes its image view and its LinearLayoutCompat root as
 * typed fields, so callers skip repeated id lookups. Both inflate overloads end in bind, which
 * finds the child by id, casts the root, and then either builds the holder or throws with the
 * missing id's name.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;

public final class RowAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each view is
   * present.
   */
  private RowAdsBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView image,
      @NonNull LinearLayoutCompat mainLayout) {
    this.rootView = rootView;
    this.image = image;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater use parent only to build the
    // root's layout params; attaching is left to addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAdsBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // mainLayout is the root itself rather than a child, so it needs no lookup and can never be
      // the missing view; a root of another type throws ClassCastException here.
      LinearLayoutCompat mainLayout = (LinearLayoutCompat) rootView;

      return new RowAdsBinding((LinearLayoutCompat) rootView, image, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
