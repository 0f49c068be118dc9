/*
 * Gives typed access to the six child views of the PDF screen layout, including a WebView and two
 * ImageViews. Either inflate method inflates the layout and calls bind. bind finds each child
 * below the root by ID and builds the binding only when all six exist; otherwise it throws with
 * the first missing ID.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class ActivityPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final ImageView left;

  /**
   * Only a reference to a plain WebView; the binding applies no settings and loads no content.
   */
  @NonNull
  public final WebView pdfViewer;

  @NonNull
  public final ImageView right;

  @NonNull
  public final CTextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; instances come only from bind, once every lookup has returned a view.
   */
  private ActivityPdfBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat ivNoInternet, @NonNull ImageView left, @NonNull WebView pdfViewer,
      @NonNull ImageView right, @NonNull CTextView titleTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivNoInternet = ivNoInternet;
    this.left = left;
    this.pdfViewer = pdfViewer;
    this.right = right;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the caller decides
   * where getRoot() goes.
   */
  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent is given;
    // attachment, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw with id still set. For
    // example, a missing pdfViewer leaves id equal to R.id.pdfViewer, after ivNoInternet and left
    // were already found.
    missingId: {
      id = R.id.ivNoInternet;
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.pdfViewer;
      WebView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat and throws ClassCastException
      // otherwise.
      return new ActivityPdfBinding((LinearLayoutCompat) rootView, ivNoInternet, left, pdfViewer,
          right, titleTv, toolbar);
    }
    // getResourceName gives the package:type/name form of the stored ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
