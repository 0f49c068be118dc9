/*
 * Wraps the row_select_category layout, a card with an image and a title, in a binding with typed
 * fields. Both inflate overloads create the tree and delegate to bind. bind requires both children
 * to be present, throws an exception naming the first one missing, and otherwise builds the
 * binding around the root card.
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

public final class RowSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * The same object as the root card; bind assigns the root instead of searching for a child.
   */
  @NonNull
  public final CardView mainLayout;

  @NonNull
  public final CTextView tvTitle;

  private RowSelectCategoryBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
      @NonNull CardView mainLayout, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.mainLayout = mainLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when attachToParent is true,
    // and then the parent must not be null.
    View root = inflater.inflate(R.layout.row_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      CardView mainLayout = (CardView) rootView;

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowSelectCategoryBinding((CardView) rootView, image, mainLayout, tvTitle);
    }
    // Example: if image exists but tvTitle does not, id holds R.id.tvTitle and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
