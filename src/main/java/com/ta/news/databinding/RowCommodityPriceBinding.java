/*
 * Holds typed references to the five text views of the row_commodity_price layout, whose root is a
 * CardView. The inflate overloads inflate the layout, optionally add it to a parent, and then call
 * bind. bind finds each CTextView by id and passes them to the private constructor. If any of the
 * five is missing, bind throws instead of returning a partly filled binding.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowCommodityPriceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CTextView tvDate;

  @NonNull
  public final CTextView tvIncome;

  @NonNull
  public final CTextView tvMinPrice;

  @NonNull
  public final CTextView tvName;

  @NonNull
  public final CTextView tvVariety;

  private RowCommodityPriceBinding(@NonNull CardView rootView, @NonNull CTextView tvDate,
      @NonNull CTextView tvIncome, @NonNull CTextView tvMinPrice, @NonNull CTextView tvName,
      @NonNull CTextView tvVariety) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvIncome = tvIncome;
    this.tvMinPrice = tvMinPrice;
    this.tvName = tvName;
    this.tvVariety = tvVariety;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommodityPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root gets no container layout parameters and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommodityPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the separate addView performs any
    // attaching. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_commodity_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommodityPriceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tvDate, tvIncome, tvMinPrice, tvName, tvVariety. Because id is set
    // before each search, a break always leaves the id of the first view that was not found.
    missingId: {
      id = R.id.tvDate;
      CTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      CTextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvMinPrice;
      CTextView tvMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPrice == null) {
        break missingId;
      }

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

      // Every field is known non-null at this point. The root must be a CardView, or the cast
      // throws ClassCastException before any binding is built.
      return new RowCommodityPriceBinding((CardView) rootView, tvDate, tvIncome, tvMinPrice, tvName,
          tvVariety);
    }
    // Resolves the leftover id to its resource name. For example, if tvMinPrice and tvName are
    // both absent, only tvMinPrice is reported, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
