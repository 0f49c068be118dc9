/*
 * Holds typed, non-null references to the views of the activity_book_filter layout, whose root is
 * a CoordinatorLayout. Its fields, IDs and lookup order match ActivityBlogFilterBinding; only the
 * inflated layout resource differs. inflate builds the layout and passes its root to bind. bind
 * looks up each required child in order, throws a NullPointerException naming the first missing
 * ID, and casts the root only once all lookups pass.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class ActivityBookFilterBinding implements ViewBinding {
  /**
   * The view bind received; only getRoot exposes it, as no public field refers to the root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CTextView author;

  /**
   * A LinearLayout found under btn_search, so only LinearLayout methods are reachable through it.
   */
  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final CTextView category;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final AppCompatImageView nxAuthor;

  @NonNull
  public final RelativeLayout rlAuthor;

  @NonNull
  public final RelativeLayout rlCategory;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvAuthor;

  @NonNull
  public final CTextView tvCategory;

  /**
   * Private, so instances come only from bind after all eleven child lookups succeed.
   */
  private ActivityBookFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CTextView author, @NonNull LinearLayout btnSearch, @NonNull CTextView category,
      @NonNull AppCompatImageView next, @NonNull AppCompatImageView nxAuthor,
      @NonNull RelativeLayout rlAuthor, @NonNull RelativeLayout rlCategory,
      @NonNull CTextView title, @NonNull Toolbar toolbar, @NonNull CTextView tvAuthor,
      @NonNull CTextView tvCategory) {
    this.rootView = rootView;
    this.author = author;
    this.btnSearch = btnSearch;
    this.category = category;
    this.next = next;
    this.nxAuthor = nxAuthor;
    this.rlAuthor = rlAuthor;
    this.rlCategory = rlCategory;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAuthor = tvAuthor;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes give no layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false applies its layout params while bind still gets
    // the layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookFilterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.author;
      // Searches only the root's descendants; the generic result is cast to CTextView here, so a
      // view of another class under this ID throws ClassCastException.
      CTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      // The ID is btn_search, not the field's spelling; renaming it in the layout means editing
      // this lookup.
      id = R.id.btn_search;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.category;
      CTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nxAuthor;
      AppCompatImageView nxAuthor = ViewBindings.findChildViewById(rootView, id);
      if (nxAuthor == null) {
        break missingId;
      }

      id = R.id.rlAuthor;
      RelativeLayout rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.rlCategory;
      RelativeLayout rlCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlCategory == null) {
        break missingId;
      }

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.tvCategory;
      CTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // The root cast is unchecked until here, so a root that is not a CoordinatorLayout throws
      // ClassCastException only after every lookup passed.
      return new ActivityBookFilterBinding((CoordinatorLayout) rootView, author, btnSearch,
          category, next, nxAuthor, rlAuthor, rlCategory, title, toolbar, tvAuthor, tvCategory);
    }
    // id holds the ID that failed. With nxAuthor and tvCategory both missing, nxAuthor comes
    // first, so the message names R.id.nxAuthor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
