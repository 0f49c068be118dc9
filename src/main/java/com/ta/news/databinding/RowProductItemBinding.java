/*
 * Binds the row_product_item layout, a CardView root holding an image plus name and price text
 * views, to typed fields. inflate builds the views and passes them to bind. bind looks the
 * children up in order, exposes the root a second time as llMain, and throws naming the first
 * child it cannot find.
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

public final class RowProductItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CardView llMain;

  @NonNull
  public final CTextView tvName;

  @NonNull
  public final CTextView tvPrice;

  private RowProductItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
      @NonNull CardView llMain, @NonNull CTextView tvName, @NonNull CTextView tvPrice) {
    this.rootView = rootView;
    this.image = image;
    this.llMain = llMain;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get fitting layout params without the inflater attaching
    // it. attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // llMain is the root itself, and this cast falls between the image check and the text
      // lookups. A missing image is therefore reported even if the root is not a CardView, while a
      // wrong root type is caught before tvName is looked up.
      CardView llMain = (CardView) rootView;

      id = R.id.tvName;
      CTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      CTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // By this point image, tvName and tvPrice are all non-null, and the root has already been
      // cast once as llMain.
      return new RowProductItemBinding((CardView) rootView, image, llMain, tvName, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
