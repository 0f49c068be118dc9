/*
 * Gives typed access to the row_farm_list layout: two image views, two CTextViews and the CardView
 * root, also held as llMain. inflate builds the tree and passes it to bind, which resolves each
 * child by ID and throws with the resource name of the first one missing. After construction
 * nothing changes.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowFarmListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEdit;

  /**
   * Refers to the same CardView that getRoot returns.
   */
  @NonNull
  public final CardView llMain;

  @NonNull
  public final CTextView tvBhigha;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Reached only from bind, so every argument has passed a null check or, for llMain, is the root
   * itself.
   */
  private RowFarmListBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivEdit, @NonNull CardView llMain, @NonNull CTextView tvBhigha,
      @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.llMain = llMain;
    this.tvBhigha = tvBhigha;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from it. addView
    // then attaches only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_farm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFarmListBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // No lookup: llMain is the root, which findChildViewById does not search, so the cast alone
      // supplies it, and a non-CardView root fails here with ClassCastException.
      CardView llMain = (CardView) rootView;

      id = R.id.tvBhigha;
      CTextView tvBhigha = ViewBindings.findChildViewById(rootView, id);
      if (tvBhigha == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowFarmListBinding((CardView) rootView, ivDelete, ivEdit, llMain, tvBhigha,
          tvTitle);
    }
    // If tvBhigha is absent, id was last set to its ID, and the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
