/*
 * Exposes the views of activity_content_detail as typed fields: a list, a title image, title and
 * description texts, another title, and the toolbar. inflate builds the tree and bind looks up the
 * six children by ID, returning the binding only when every one is found. The root is cast once
 * and held both as rootView and as activityNewsDetail, so those two fields are the same view.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class ActivityContentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat activityNewsDetail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView title;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvDescription;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private ActivityContentDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityNewsDetail, @NonNull RecyclerView recyclerView,
      @NonNull CTextView title, @NonNull AppCompatImageView titleImage, @NonNull Toolbar toolbar,
      @NonNull CTextView tvDescription, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.activityNewsDetail = activityNewsDetail;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleImage = titleImage;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root and must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so bind always gets the layout root; inflating with attach
    // true would return parent instead.
    View root = inflater.inflate(R.layout.activity_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentDetailBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type throws a ClassCastException
    // even if every child is present.
    LinearLayoutCompat activityNewsDetail = (LinearLayoutCompat) rootView;

    int id;
    // On a null lookup the break leaves id at the ID just searched. With titleImage missing, for
    // example, the message names titleImage, and toolbar, tv_description and tv_title are skipped.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tv_description;
      CTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityContentDetailBinding((LinearLayoutCompat) rootView, activityNewsDetail,
          recyclerView, title, titleImage, toolbar, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
