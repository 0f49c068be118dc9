/*
 * Binds one row_category layout: a CardView root, which is also exposed as mainLayout, holding an
 * image and a title CTextView. Both inflate overloads inflate the layout and hand its root to
 * bind, which looks up the image, casts the root, looks up the title, and then returns the holder
 * or throws a NullPointerException naming the missing id.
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

public final class RowCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CardView mainLayout;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Private; bind is the only caller, so every field is non-null in any instance.
   */
  private RowCategoryBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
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
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; when attachToParent is true, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it.
    int id;
    missingId: {
      // If both image and tvTitle are absent, only image is reported, because it is looked up
      // first.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root doubles as mainLayout; a non-CardView root throws ClassCastException here instead
      // of reaching the missing-id message.
      CardView mainLayout = (CardView) rootView;

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowCategoryBinding((CardView) rootView, image, mainLayout, tvTitle);
    }
    // id holds the last id assigned before the break, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
