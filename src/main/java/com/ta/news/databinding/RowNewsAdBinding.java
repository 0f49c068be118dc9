/*
 * Binds the row_news_ad layout, whose root is a LinearLayoutCompat, to typed fields so callers
 * avoid repeated view lookups. inflate builds the view tree and hands it to bind, which fills the
 * fields. bind can also be called on its own with a view that was inflated elsewhere.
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

public final class RowNewsAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat adContainer;

  @NonNull
  public final LinearLayoutCompat bannerContainer;

  private RowNewsAdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat adContainer, @NonNull LinearLayoutCompat bannerContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is left to
    // the next step, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.row_news_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsAdBinding bind(@NonNull View rootView) {
    // adContainer and the root are the same view, so the root must be a LinearLayoutCompat or this
    // cast throws a ClassCastException.
    LinearLayoutCompat adContainer = (LinearLayoutCompat) rootView;

    LinearLayoutCompat bannerContainer = ViewBindings.findChildViewById(rootView, R.id.banner_container);
    // bannerContainer is the only child that is looked up; if it is absent the bind fails and no
    // binding is returned.
    if (bannerContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.banner_container)));
    }

    return new RowNewsAdBinding((LinearLayoutCompat) rootView, adContainer, bannerContainer);
  }
}
