/*
 * Binds the row_uploaded_state layout, whose root LinearLayoutCompat doubles as mainLayout, and
 * looks up two descendants: the selected image view and the tvTitle text view. Both inflate
 * overloads pass the new root to bind. bind checks each lookup in turn and either returns the
 * holder or throws a NullPointerException naming the first missing id.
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

public final class RowUploadedStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final AppCompatImageView selected;

  @NonNull
  public final CTextView tvTitle;

  private RowUploadedStateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat mainLayout, @NonNull AppCompatImageView selected,
      @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.selected = selected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUploadedStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUploadedStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but not attached; the addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.row_uploaded_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUploadedStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mainLayout is the root itself, so it cannot be missing, but a root that is not a
      // LinearLayoutCompat throws ClassCastException before any lookup runs.
      LinearLayoutCompat mainLayout = (LinearLayoutCompat) rootView;

      // The lookups run in order and stop at the first null. If selected is absent, id becomes
      // R.id.selected and tvTitle is never searched. If only tvTitle is absent, the exception
      // names tvTitle.
      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, R.id.selected);
      if (selected == null) {
        id = R.id.selected;
        break missingId;
      }

      CTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      return new RowUploadedStateBinding((LinearLayoutCompat) rootView, mainLayout, selected,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
