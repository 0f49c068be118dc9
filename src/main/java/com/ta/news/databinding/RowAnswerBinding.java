/*
 * Holds typed references to the eight child views of one row_answer layout under a
 * LinearLayoutCompat root: three image views, a RelativeLayout and four CTextViews. Callers get an
 * instance from either inflate overload, which inflates the layout and hands its root to bind, or
 * they call bind directly on a view they already have. bind resolves every child by id in a fixed
 * order and constructs the holder only when all of them were found; otherwise it throws. After
 * construction the fields never change.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowAnswerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type narrows ViewBinding's View to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCorner;

  @NonNull
  public final AppCompatImageView ivDeleteAnswer;

  @NonNull
  public final AppCompatImageView ivWhatsAppAnswer;

  /**
   * Unlike the root, this is a child RelativeLayout found by id, so a layout without it fails in
   * bind.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CTextView tvContactDetailAnswer;

  @NonNull
  public final CTextView tvDate;

  @NonNull
  public final CTextView tvDescription;

  @NonNull
  public final CTextView tvName;

  private RowAnswerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivCorner, @NonNull AppCompatImageView ivDeleteAnswer,
      @NonNull AppCompatImageView ivWhatsAppAnswer, @NonNull RelativeLayout mainLayout,
      @NonNull CTextView tvContactDetailAnswer, @NonNull CTextView tvDate,
      @NonNull CTextView tvDescription, @NonNull CTextView tvName) {
    this.rootView = rootView;
    this.ivCorner = ivCorner;
    this.ivDeleteAnswer = ivDeleteAnswer;
    this.ivWhatsAppAnswer = ivWhatsAppAnswer;
    this.mainLayout = mainLayout;
    this.tvContactDetailAnswer = tvContactDetailAnswer;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added by addView
    // instead, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.row_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAnswerBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves id naming the view that failed;
      // because the order is fixed, when several are missing the first in this order, starting
      // with ivCorner, is reported.
      id = R.id.ivCorner;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // fails with ClassCastException at this assignment instead of yielding null.
      AppCompatImageView ivCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivCorner == null) {
        break missingId;
      }

      id = R.id.ivDeleteAnswer;
      AppCompatImageView ivDeleteAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAnswer == null) {
        break missingId;
      }

      id = R.id.ivWhatsAppAnswer;
      AppCompatImageView ivWhatsAppAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsAppAnswer == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tvContactDetailAnswer;
      CTextView tvContactDetailAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetailAnswer == null) {
        break missingId;
      }

      id = R.id.tvDate;
      CTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      CTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      CTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      return new RowAnswerBinding((LinearLayoutCompat) rootView, ivCorner, ivDeleteAnswer,
          ivWhatsAppAnswer, mainLayout, tvContactDetailAnswer, tvDate, tvDescription, tvName);
    }
    // Reached only through a break; for example, if tvDate is absent, id holds R.id.tvDate and the
    // message ends with that resource's full name, such as one ending in id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
