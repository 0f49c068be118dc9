/*
 * Gives typed access to the row_farm_income layout: two image views, three CTextViews and the
 * CardView root, which is exposed twice, as getRoot and as llMain. inflate builds the tree and
 * calls bind, which finds each child by ID in a fixed order and throws, naming the resource, when
 * one is missing. All fields are final and assigned once in the private constructor.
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

public final class RowFarmIncomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEdit;

  /**
   * Same object as the root view; bind takes it by cast instead of by lookup.
   */
  @NonNull
  public final CardView llMain;

  @NonNull
  public final CTextView tvAmount;

  @NonNull
  public final CTextView tvDate;

  @NonNull
  public final CTextView tvTitle;

  private RowFarmIncomeBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivEdit, @NonNull CardView llMain, @NonNull CTextView tvAmount,
      @NonNull CTextView tvDate, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.llMain = llMain;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFarmIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFarmIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the row itself; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_farm_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFarmIncomeBinding bind(@NonNull View rootView) {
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

      // llMain is the root itself, and findChildViewById searches only below the root, so it is
      // taken by cast and cannot trigger the missing-ID path; id keeps the value from ivEdit
      // meanwhile.
      CardView llMain = (CardView) rootView;

      id = R.id.tvAmount;
      CTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      CTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowFarmIncomeBinding((CardView) rootView, ivDelete, ivEdit, llMain, tvAmount,
          tvDate, tvTitle);
    }
    // id names the first view not found, for example tvAmount if ivDelete and ivEdit were both
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
