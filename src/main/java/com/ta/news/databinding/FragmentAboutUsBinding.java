/*
 * Binds the fragment_about_us layout: a FrameLayout root holding a WebView and a
 * LinearLayoutCompat named ivNoInternet. Inflation and binding follow one path, from inflate to
 * bind to the private constructor, and bind fails fast rather than returning a partial binding.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;

public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a LinearLayoutCompat container, not an image view.
   */
  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final WebView webView;

  private FragmentAboutUsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat ivNoInternet, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivNoInternet = ivNoInternet;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is given to the inflater only for layout params; attaching happens on
    // the next lines, which need a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivNoInternet;
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.webView;
      // webView is searched only after ivNoInternet has been found, so a layout missing both
      // reports ivNoInternet.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both children were found at this point; the FrameLayout cast is the last check that can
      // fail.
      return new FragmentAboutUsBinding((FrameLayout) rootView, ivNoInternet, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
