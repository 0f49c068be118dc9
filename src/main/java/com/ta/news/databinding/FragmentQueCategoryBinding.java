/*
 * Wraps the question-category layout: a FrameLayout root with five required children, including a
 * RecyclerView inside a SwipeRefreshLayout, an ivNoInternet container, a new-post image button and
 * a CTextView. inflate builds the tree from R.layout.fragment_que_category and hands it to bind.
 * bind checks each child by ID in order and either returns an instance with every field set or
 * throws, naming the first missing ID.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class FragmentQueCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnNewPost;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshCategory;

  @NonNull
  public final CTextView textView;

  /**
   * Private, so instances exist only through bind. Its argument order must match the field order
   * here.
   */
  private FragmentQueCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnNewPost, @NonNull LinearLayoutCompat ivNoInternet,
      @NonNull RecyclerView rvCategory, @NonNull SwipeRefreshLayout swipeRefreshCategory,
      @NonNull CTextView textView) {
    this.rootView = rootView;
    this.btnNewPost = btnNewPost;
    this.ivNoInternet = ivNoInternet;
    this.rvCategory = rvCategory;
    this.swipeRefreshCategory = swipeRefreshCategory;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's return type to FrameLayout.
    return rootView;
  }

  @NonNull
  public static FragmentQueCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes LayoutParams only. Attachment happens solely in the branch below, and a
    // null parent there throws.
    View root = inflater.inflate(R.layout.fragment_que_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueCategoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // For example, if rvCategory is missing, bind exits at that check and reports it, without
    // looking for swipeRefreshCategory or textView.
    missingId: {
      id = R.id.btnNewPost;
      // A view with this ID but another class fails this assignment with ClassCastException, not
      // the missing-view message.
      AppCompatImageView btnNewPost = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPost == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.swipeRefreshCategory;
      SwipeRefreshLayout swipeRefreshCategory = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshCategory == null) {
        break missingId;
      }

      id = R.id.textView;
      CTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Requires the tree's root to be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentQueCategoryBinding((FrameLayout) rootView, btnNewPost, ivNoInternet,
          rvCategory, swipeRefreshCategory, textView);
    }
    // The full resource name goes into the message so the absent view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
