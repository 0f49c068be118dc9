/*
 * Binds the row_product_image_slider layout, a LinearLayoutCompat root with a single required
 * ImageView, to typed fields. inflate builds the views, and bind checks for the image, throwing
 * with its resource name if it is absent.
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

public final class RowProductImageSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView image;

  private RowProductImageSliderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent but is attached only below, and only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_product_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductImageSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // With only one lookup, a null here is the sole way to reach the throw below.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast comes after the image check, so a missing image is reported before a wrong
      // root class.
      return new RowProductImageSliderBinding((LinearLayoutCompat) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
