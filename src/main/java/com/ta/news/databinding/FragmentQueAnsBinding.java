/*
 * Wraps the question-and-answer layout, whose root is a CoordinatorLayout holding thirteen
 * required children. These include image-view buttons, a FrameLayout btnFilter, a CEditText search
 * box, a SwipeRefreshLayout, the rvNews RecyclerView and a ContentLoadingProgressBar. inflate
 * builds the tree from R.layout.fragment_que_ans and passes it to bind. bind finds each child by
 * ID in a fixed order and throws on the first one missing. The finished object exposes every view
 * through final public fields.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class FragmentQueAnsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  /**
   * Unlike the other btn fields, btnFilter is a FrameLayout, not an AppCompatImageView.
   */
  @NonNull
  public final FrameLayout btnFilter;

  @NonNull
  public final AppCompatImageView btnHelp;

  @NonNull
  public final AppCompatImageView btnNewPost;

  @NonNull
  public final AppCompatImageView btnSearch;

  /**
   * count is typed AppCompatImageView, so it offers no text methods despite its name.
   */
  @NonNull
  public final AppCompatImageView count;

  @NonNull
  public final CEditText edSearch;

  /**
   * ivNoInternet is a LinearLayoutCompat container, not an image view, despite its iv prefix.
   */
  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshNews;

  @NonNull
  public final CTextView textView;

  @NonNull
  public final CTextView tvFilter;

  /**
   * btnNewPost, btnSearch and count are adjacent parameters of the same type. Swapping their order
   * here or in bind's call would compile yet point each field at the wrong view.
   */
  private FragmentQueAnsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull FrameLayout btnFilter,
      @NonNull AppCompatImageView btnHelp, @NonNull AppCompatImageView btnNewPost,
      @NonNull AppCompatImageView btnSearch, @NonNull AppCompatImageView count,
      @NonNull CEditText edSearch, @NonNull LinearLayoutCompat ivNoInternet,
      @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView rvNews,
      @NonNull SwipeRefreshLayout swipeRefreshNews, @NonNull CTextView textView,
      @NonNull CTextView tvFilter) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFilter = btnFilter;
    this.btnHelp = btnHelp;
    this.btnNewPost = btnNewPost;
    this.btnSearch = btnSearch;
    this.count = count;
    this.edSearch = edSearch;
    this.ivNoInternet = ivNoInternet;
    this.progress = progress;
    this.rvNews = rvNews;
    this.swipeRefreshNews = swipeRefreshNews;
    this.textView = textView;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout type itself, narrowing ViewBinding's View return so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentQueAnsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The caller must add the returned root to a container, and it
    // carries no LayoutParams from the inflater until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueAnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build matching LayoutParams. The root is attached solely
    // by the addView below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_que_ans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueAnsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // The order of the lookups fixes which ID is reported. If edSearch and tvFilter are both
    // absent, the message names edSearch, because the block exits there.
    missingId: {
      id = R.id.btnCancel;
      // A view with this ID but of another class makes this assignment throw ClassCastException
      // before the null check is reached.
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      FrameLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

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

      id = R.id.btnSearch;
      AppCompatImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatImageView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.edSearch;
      CEditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvNews;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.swipeRefreshNews;
      SwipeRefreshLayout swipeRefreshNews = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshNews == null) {
        break missingId;
      }

      id = R.id.textView;
      CTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      CTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The cast holds only if the tree's root is a CoordinatorLayout. Otherwise it throws
      // ClassCastException even though every child was found.
      return new FragmentQueAnsBinding((CoordinatorLayout) rootView, btnCancel, btnFilter, btnHelp,
          btnNewPost, btnSearch, count, edSearch, ivNoInternet, progress, rvNews, swipeRefreshNews,
          textView, tvFilter);
    }
    // The resource name lets the message show which view ID was absent in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
