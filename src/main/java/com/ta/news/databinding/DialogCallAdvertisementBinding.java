/*
 * Exposes the seven child views of the dialog_call_advertisement layout: five CTextViews, one
 * LinearLayoutCompat and one ImageView. Either inflate overload builds the tree and passes its
 * root to bind. bind resolves each child by id in declaration order and constructs the object only
 * when all are found. The result is either a binding whose fields are all non-null or a
 * NullPointerException naming the first missing id.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class DialogCallAdvertisementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CTextView btnCall;

  /**
   * Bound from R.id.btn_cancel, so the name in an error message uses that entry, not the field
   * name.
   */
  @NonNull
  public final CTextView btnCancel;

  /**
   * Typed as a LinearLayoutCompat container, so callers get layout methods on it rather than
   * button ones.
   */
  @NonNull
  public final LinearLayoutCompat btnDownload;

  @NonNull
  public final CTextView btnWebsite;

  @NonNull
  public final CTextView btnWhatsApp;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Private; bind is the only path to an instance and it runs the null checks first.
   */
  private DialogCallAdvertisementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CTextView btnCall, @NonNull CTextView btnCancel,
      @NonNull LinearLayoutCompat btnDownload, @NonNull CTextView btnWebsite,
      @NonNull CTextView btnWhatsApp, @NonNull ImageView ivDownload, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.btnDownload = btnDownload;
    this.btnWebsite = btnWebsite;
    this.btnWhatsApp = btnWhatsApp;
    this.ivDownload = ivDownload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the inflater returns the layout root, not parent;
    // attachment, if requested, happens on the next lines and fails with a NullPointerException
    // when parent is null.
    View root = inflater.inflate(R.layout.dialog_call_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallAdvertisementBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Checks run from btnCall to tvTitle and stop at the first null, so a layout missing
    // btn_cancel and ivDownload reports btn_cancel.
    missingId: {
      id = R.id.btnCall;
      CTextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      CTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      LinearLayoutCompat btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnWebsite;
      CTextView btnWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsite == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      CTextView btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a view that is not a
      // LinearLayoutCompat.
      return new DialogCallAdvertisementBinding((LinearLayoutCompat) rootView, btnCall, btnCancel,
          btnDownload, btnWebsite, btnWhatsApp, ivDownload, tvTitle);
    }
    // Resolves the id to a name such as com.ta.news:id/btn_cancel so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
