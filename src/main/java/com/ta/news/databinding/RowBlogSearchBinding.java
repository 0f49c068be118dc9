/*
 * Gives typed access to one row_blog_search layout: an image view and two CTextViews for title and
 * author, under a LinearLayoutCompat root. Inflating goes through the three-argument inflate,
 * which always leaves attaching to addView and then calls bind. bind checks each child in turn and
 * returns a holder only when all three exist, so every public field is non-null once built.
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

public final class RowBlogSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final CTextView tvAuthorName;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Only bind constructs this, so the NonNull annotations hold for every instance.
   */
  private RowBlogSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivImage, @NonNull CTextView tvAuthorName,
      @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvAuthorName = tvAuthorName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBlogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBlogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind then casts;
    // attaching with true would make inflate return parent instead.
    View root = inflater.inflate(R.layout.row_blog_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBlogSearchBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it.
    int id;
    missingId: {
      // ivImage is looked up first, then tvAuthorName, then tvTitle; this order decides which id
      // the exception names when more than one is absent.
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      CTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast comes last, so a wrong root type is noticed only after every
      // child was found.
      return new RowBlogSearchBinding((LinearLayoutCompat) rootView, ivImage, tvAuthorName,
          tvTitle);
    }
    // Example: if tvAuthorName is absent, the break leaves id set to R.id.tvAuthorName and the
    // thrown message ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
