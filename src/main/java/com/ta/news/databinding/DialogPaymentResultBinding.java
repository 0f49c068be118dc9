/*
 * Keeps typed references to the root and four children of the dialog_payment_result layout so
 * callers skip manual lookups. Callers get an instance either from an inflate method, which builds
 * the tree and passes it to bind, or by handing an already inflated tree straight to bind. The
 * constructor is private and bind calls it only after every lookup succeeds, so no field of an
 * instance is ever null.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class DialogPaymentResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivFailure;

  @NonNull
  public final AppCompatImageView ivSuccess;

  @NonNull
  public final CTextView tvMessage;

  @NonNull
  public final CTextView tvOK;

  private DialogPaymentResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivFailure, @NonNull AppCompatImageView ivSuccess,
      @NonNull CTextView tvMessage, @NonNull CTextView tvOK) {
    this.rootView = rootView;
    this.ivFailure = ivFailure;
    this.ivSuccess = ivSuccess;
    this.tvMessage = tvMessage;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root narrowed to LinearLayoutCompat, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view itself below, so parent only supplies layout params
    // here; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentResultBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed child: if ivSuccess is
    // missing, the message ends in the resource name for ivSuccess, and tvMessage and tvOK are
    // never searched.
    missingId: {
      id = R.id.ivFailure;
      AppCompatImageView ivFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivFailure == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      AppCompatImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      CTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOK;
      CTextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      return new DialogPaymentResultBinding((LinearLayoutCompat) rootView, ivFailure, ivSuccess,
          tvMessage, tvOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
