/*
 * Binds the row_order layout to a FrameLayout root and eight required children: text views for
 * amount, days, discount, payment mode, plan and start, a discount container and an invoice image.
 * bind checks them one by one in a fixed order, and inflate is a thin front for it. A binding is
 * created only if all eight were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CTextView amount;

  @NonNull
  public final AppCompatImageView btnInvoice;

  @NonNull
  public final CTextView days;

  @NonNull
  public final CTextView discount;

  @NonNull
  public final LinearLayoutCompat llDiscount;

  @NonNull
  public final CTextView paymentMode;

  @NonNull
  public final CTextView plan;

  @NonNull
  public final CTextView start;

  /**
   * Private; bind is the only caller and supplies views it has already null-checked.
   */
  private RowOrderBinding(@NonNull FrameLayout rootView, @NonNull CTextView amount,
      @NonNull AppCompatImageView btnInvoice, @NonNull CTextView days, @NonNull CTextView discount,
      @NonNull LinearLayoutCompat llDiscount, @NonNull CTextView paymentMode, @NonNull CTextView plan,
      @NonNull CTextView start) {
    this.rootView = rootView;
    this.amount = amount;
    this.btnInvoice = btnInvoice;
    this.days = days;
    this.discount = discount;
    this.llDiscount = llDiscount;
    this.paymentMode = paymentMode;
    this.plan = plan;
    this.start = start;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. addView below does the attaching, so
    // the parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the return and
    // lands on the throw, with id naming the view that was not found.
    missingId: {
      id = R.id.amount;
      CTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btnInvoice;
      AppCompatImageView btnInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoice == null) {
        break missingId;
      }

      id = R.id.days;
      CTextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.discount;
      CTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      // Checked after discount, so if both are missing the error names discount.
      id = R.id.llDiscount;
      LinearLayoutCompat llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.paymentMode;
      CTextView paymentMode = ViewBindings.findChildViewById(rootView, id);
      if (paymentMode == null) {
        break missingId;
      }

      id = R.id.plan;
      CTextView plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      id = R.id.start;
      CTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // Casting the root to FrameLayout happens only after all children are found, so a missing
      // child is reported ahead of a wrong root type.
      return new RowOrderBinding((FrameLayout) rootView, amount, btnInvoice, days, discount,
          llDiscount, paymentMode, plan, start);
    }
    // Example: if paymentMode and plan are both absent, id is R.id.paymentMode here, because that
    // lookup ran first, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
