/*
 * Binds the dialog_confirm_upload layout's two CButtons and two CTextViews to final fields.
 * inflate turns the layout into a view tree and passes its root to bind. bind requires all four
 * children, checked in a fixed order, before it calls the private constructor, so the caller
 * either gets complete references or an exception naming the missing id.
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
import com.ta.news.controls.CButton;
import com.ta.news.controls.CTextView;

public final class DialogConfirmUploadBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnAgree;

  @NonNull
  public final CButton btnCancel;

  @NonNull
  public final CTextView tvDescription;

  @NonNull
  public final CTextView tvTitle;

  private DialogConfirmUploadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton btnAgree, @NonNull CButton btnCancel, @NonNull CTextView tvDescription,
      @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout root that bind casts;
    // attachment is done afterwards by hand.
    View root = inflater.inflate(R.layout.dialog_confirm_upload, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmUploadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // If more than one view is missing, the error names the earliest in this order, for example
    // btnAgree before tvTitle.
    missingId: {
      id = R.id.btnAgree;
      CButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      CTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws a ClassCastException.
      return new DialogConfirmUploadBinding((LinearLayoutCompat) rootView, btnAgree, btnCancel,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
