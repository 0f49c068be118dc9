/*
 * Gives typed access to the views of the row_product_viewall layout, whose root is a card. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up each required child
 * by id and throws if one is absent; otherwise it stores the views in final fields. bind can also
 * wrap a tree that was inflated elsewhere.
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

public final class RowProductViewallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Holds the same object as the root card, because bind assigns the root to it instead of
   * searching for a child.
   */
  @NonNull
  public final CardView llMain;

  @NonNull
  public final CTextView tvName;

  @NonNull
  public final CTextView tvPrice;

  private RowProductViewallBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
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
  public static RowProductViewallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductViewallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params, and false stops it from
    // attaching, so the step below decides; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_product_viewall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductViewallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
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

      return new RowProductViewallBinding((CardView) rootView, image, llMain, tvName, tvPrice);
    }
    // Example: if image is found but tvPrice is not, id still holds R.id.tvPrice here, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
