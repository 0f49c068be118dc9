/*
 * Exposes the fragment_category layout as typed fields: under a FrameLayout root sit the btnHelp
 * and btnNewPost images, the ivNoInternet container, the rvCategory RecyclerView, the
 * swipeRefreshCategory SwipeRefreshLayout and a CTextView named textView. bind does all six
 * lookups in one pass and constructs the binding only when every one succeeds; the inflate
 * overloads are thin wrappers that build the tree first. A binding only holds references and does
 * no lookups after construction, so views added or replaced later are not reflected in its final
 * fields.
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

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnHelp;

  @NonNull
  public final AppCompatImageView btnNewPost;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final RecyclerView rvCategory;

  /**
   * The SwipeRefreshLayout and the RecyclerView are bound separately; bind does not check how they
   * are nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshCategory;

  @NonNull
  public final CTextView textView;

  private FragmentCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnHelp, @NonNull AppCompatImageView btnNewPost,
      @NonNull LinearLayoutCompat ivNoInternet, @NonNull RecyclerView rvCategory,
      @NonNull SwipeRefreshLayout swipeRefreshCategory, @NonNull CTextView textView) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnNewPost = btnNewPost;
    this.ivNoInternet = ivNoInternet;
    this.rvCategory = rvCategory;
    this.swipeRefreshCategory = swipeRefreshCategory;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so the root's layout_ attributes can be resolved; it
    // is not attached yet.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Lookup order is btnHelp, btnNewPost, ivNoInternet, rvCategory, swipeRefreshCategory,
    // textView; when only textView is absent, all five earlier views are found and then discarded
    // before the throw, whose message ends with the resource name for textView.
    missingId: {
      id = R.id.btnHelp;
      AppCompatImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnNewPost;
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

      // The root is cast only here, after all children are found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new FragmentCategoryBinding((FrameLayout) rootView, btnHelp, btnNewPost, ivNoInternet,
          rvCategory, swipeRefreshCategory, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
