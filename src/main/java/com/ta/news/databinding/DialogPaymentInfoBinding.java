/*
 * Wraps the dialog_payment_info layout and exposes its paymentNotice and tvPayNow text views as
 * final fields. inflate passes the inflated root to bind, which requires both children before it
 * builds the object, so neither field is ever null.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class DialogPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CTextView paymentNotice;

  @NonNull
  public final CTextView tvPayNow;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private DialogPaymentInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CTextView paymentNotice, @NonNull CTextView tvPayNow) {
    this.rootView = rootView;
    this.paymentNotice = paymentNotice;
    this.tvPayNow = tvPayNow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives this layout's own root; if attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.dialog_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // paymentNotice is looked up first, so a layout missing both views reports paymentNotice.
    missingId: {
      id = R.id.paymentNotice;
      CTextView paymentNotice = ViewBindings.findChildViewById(rootView, id);
      if (paymentNotice == null) {
        break missingId;
      }

      id = R.id.tvPayNow;
      CTextView tvPayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNow == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayoutCompat.
      return new DialogPaymentInfoBinding((LinearLayoutCompat) rootView, paymentNotice, tvPayNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
