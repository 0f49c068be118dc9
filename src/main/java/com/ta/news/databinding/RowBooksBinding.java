/*
 * Binds one row_books layout on a CardView root, exposing a book image, a price CTextView and a
 * title CTextView, with the root also available as mainLayout. The inflate overloads inflate the
 * layout unattached, add it to parent when asked, and delegate to bind. bind finds the children by
 * id in order and builds the holder, or throws a NullPointerException naming the first missing id.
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

public final class RowBooksBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivBook;

  /**
   * The same object as the root, assigned by casting the root in bind.
   */
  @NonNull
  public final CardView mainLayout;

  @NonNull
  public final CTextView tvPrice;

  @NonNull
  public final CTextView tvTitle;

  private RowBooksBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivBook,
      @NonNull CardView mainLayout, @NonNull CTextView tvPrice, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.ivBook = ivBook;
    this.mainLayout = mainLayout;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.row_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBooksBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it.
    int id;
    missingId: {
      // The lookups run ivBook, tvPrice, tvTitle; the first null breaks out with its id, so later
      // views are not checked.
      id = R.id.ivBook;
      AppCompatImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      // This cast cannot break out of the block: a root that is not a CardView throws
      // ClassCastException here, after ivBook was found and before tvPrice is checked.
      CardView mainLayout = (CardView) rootView;

      id = R.id.tvPrice;
      CTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowBooksBinding((CardView) rootView, ivBook, mainLayout, tvPrice, tvTitle);
    }
    // For example, a layout without tvPrice leaves id as R.id.tvPrice, and the message ends in
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
