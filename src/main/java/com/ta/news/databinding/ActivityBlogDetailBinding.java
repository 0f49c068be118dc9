/*
 * Holds typed, non-null references to the views of the activity_blog_detail layout. Either inflate
 * overload builds the layout, optionally adds it to a parent, and hands the new root to bind,
 * which can also take a root inflated elsewhere. bind casts the root to LinearLayoutCompat, looks
 * up each required child by ID in a fixed order, and throws a NullPointerException naming the
 * first ID it cannot find. A built instance therefore has no null field.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class ActivityBlogDetailBinding implements ViewBinding {
  /**
   * The view bind received, returned by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not found by lookup: bind stores the root itself here, so this field and getRoot are one view.
   */
  @NonNull
  public final LinearLayoutCompat activityNewsDetail;

  @NonNull
  public final AppCompatImageView ivAuthor;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final CTextView title;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvAuthor;

  /**
   * Typed as WebView, so its content is set through WebView loading calls rather than text
   * setters.
   */
  @NonNull
  public final WebView tvDescription;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityBlogDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityNewsDetail, @NonNull AppCompatImageView ivAuthor,
      @NonNull AppCompatImageView ivMinus, @NonNull AppCompatImageView ivPlus,
      @NonNull AppCompatImageView ivShare, @NonNull CTextView title,
      @NonNull AppCompatImageView titleImage, @NonNull Toolbar toolbar,
      @NonNull CTextView tvAuthor, @NonNull WebView tvDescription, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.activityNewsDetail = activityNewsDetail;
    this.ivAuthor = ivAuthor;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivShare = ivShare;
    this.title = title;
    this.titleImage = titleImage;
    this.toolbar = toolbar;
    this.tvAuthor = tvAuthor;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root, while attaching stays a
    // separate step so bind gets the layout's own root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_blog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException rather
      // than the missing-view exception.
      LinearLayoutCompat activityNewsDetail = (LinearLayoutCompat) rootView;

      id = R.id.ivAuthor;
      // findChildViewById searches the views below the root; its generic result is cast to the
      // declared type on assignment, so a view of another class under this ID throws
      // ClassCastException.
      AppCompatImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleImage;
      AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      CTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      WebView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBlogDetailBinding((LinearLayoutCompat) rootView, activityNewsDetail,
          ivAuthor, ivMinus, ivPlus, ivShare, title, titleImage, toolbar, tvAuthor, tvDescription,
          tvTitle);
    }
    // id still holds the ID that failed. With toolbar and tvTitle both absent, toolbar is checked
    // first, so the message names R.id.toolbar as a package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
