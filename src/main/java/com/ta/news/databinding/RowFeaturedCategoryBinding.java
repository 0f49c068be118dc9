/*
 * Gives typed access to the row_featured_category layout: two image views, a title CTextView and
 * the CardView root, which also appears as mainLayout. inflate builds the tree and calls bind,
 * which resolves the children by ID and throws with the first missing resource name; the resulting
 * fields are final.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowFeaturedCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Same instance as the root, not a separate child.
   */
  @NonNull
  public final CardView mainLayout;

  @NonNull
  public final AppCompatImageView select;

  @NonNull
  public final CTextView tvTitle;

  private RowFeaturedCategoryBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
      @NonNull CardView mainLayout, @NonNull AppCompatImageView select,
      @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.mainLayout = mainLayout;
    this.select = select;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFeaturedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params on the root element are not applied and the row
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFeaturedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_featured_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFeaturedCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID.
    int id;
    // Only image, select and tvTitle are looked up; mainLayout comes from the root and never sets
    // id.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById skips the root view itself.
      CardView mainLayout = (CardView) rootView;

      id = R.id.select;
      AppCompatImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView argument; both casts yield the same
      // object.
      return new RowFeaturedCategoryBinding((CardView) rootView, image, mainLayout, select, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
