/*
 * Wraps the custom_progress_dialog layout and exposes its loader image and its tvTitle text view
 * as final fields. inflate hands the inflated root to bind, which requires both children before it
 * builds the object, so neither field can be null.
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

public final class CustomProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView loader;

  @NonNull
  public final CTextView tvTitle;

  private CustomProgressDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView loader, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.loader = loader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root carries no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view equal to the layout's root, which bind casts; the
    // optional attach below needs parent to be non-null.
    View root = inflater.inflate(R.layout.custom_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // loader is checked before tvTitle, so a layout that lacks both reports loader.
    missingId: {
      id = R.id.loader;
      AppCompatImageView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CustomProgressDialogBinding((LinearLayoutCompat) rootView, loader, tvTitle);
    }
    // getResourceName produces the package:id/entry form used in the exception message instead of
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
