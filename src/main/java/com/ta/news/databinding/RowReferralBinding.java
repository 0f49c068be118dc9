/*
 * Binds the row_referral layout, whose whole tree is a single CTextView. bind does no child
 * lookups: it checks the root for null, casts it, and uses it both as the root and as the text1
 * field.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowReferralBinding implements ViewBinding {
  @NonNull
  private final CTextView rootView;

  /**
   * The same object as the root, since the layout has no children to look up.
   */
  @NonNull
  public final CTextView text1;

  private RowReferralBinding(@NonNull CTextView rootView, @NonNull CTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReferralBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check a binding with null fields could be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a CTextView.
    CTextView text1 = (CTextView) rootView;

    return new RowReferralBinding((CTextView) rootView, text1);
  }
}
