/*
 * Holds typed references to the views of the row_commodity layout, whose root is a CardView. Both
 * inflate overloads hand the inflated root to bind. bind looks up the image and two text views by
 * id and uses the root itself as mainLayout, then builds the binding. A missing child view makes
 * bind throw with that view's resource name.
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

public final class RowCommodityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CardView mainLayout;

  @NonNull
  public final CTextView tvName;

  @NonNull
  public final CTextView tvVariety;

  private RowCommodityBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
      @NonNull CardView mainLayout, @NonNull CTextView tvName, @NonNull CTextView tvVariety) {
    this.rootView = rootView;
    this.image = image;
    this.mainLayout = mainLayout;
    this.tvName = tvName;
    this.tvVariety = tvVariety;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by addView, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommodityBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is image, tvName, tvVariety; id always holds the one being tried, so a
    // break reports the first of these that is absent.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // mainLayout is not searched for: it is the root cast to CardView, so it is the same object
      // getRoot returns and can never be reported missing. It also leaves id unchanged.
      CardView mainLayout = (CardView) rootView;

      id = R.id.tvName;
      CTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVariety;
      CTextView tvVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvVariety == null) {
        break missingId;
      }

      return new RowCommodityBinding((CardView) rootView, image, mainLayout, tvName, tvVariety);
    }
    // Names the id of the failed lookup. For example, if tvVariety alone is absent, the message
    // ends with the name of R.id.tvVariety.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
