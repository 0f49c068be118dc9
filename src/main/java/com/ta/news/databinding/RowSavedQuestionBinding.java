/*
 * Binds the row_saved_question layout, a card for a saved question with author image, name, date,
 * description, a read-more label, a media list and action containers that include delete. inflate
 * builds the tree and hands it to bind. bind looks up each of the eleven children by id in a fixed
 * order and throws at the first one missing, naming it. Only when all are present does it cast the
 * root to CardView and build the final-field binding.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowSavedQuestionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the card at the top of the inflated tree.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat btnShare;

  @NonNull
  public final LinearLayoutCompat ivComment;

  /**
   * This row has a delete container where the question feed row has a save container.
   */
  @NonNull
  public final LinearLayoutCompat ivDelete;

  @NonNull
  public final LinearLayoutCompat likeComment;

  /**
   * A RelativeLayout located below the root, distinct from the root card.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AppCompatImageView profileImage;

  /**
   * Only stored here; no adapter or layout manager is set by the binding.
   */
  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final CTextView tvDate;

  @NonNull
  public final CTextView tvDescription;

  @NonNull
  public final CTextView tvName;

  @NonNull
  public final CTextView tvReadMore;

  /**
   * Private, so instances come only from bind once all views are resolved.
   */
  private RowSavedQuestionBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat btnShare, @NonNull LinearLayoutCompat ivComment,
      @NonNull LinearLayoutCompat ivDelete, @NonNull LinearLayoutCompat likeComment,
      @NonNull RelativeLayout mainLayout, @NonNull AppCompatImageView profileImage,
      @NonNull RecyclerView rvMedia, @NonNull CTextView tvDate,
      @NonNull CTextView tvDescription, @NonNull CTextView tvName,
      @NonNull CTextView tvReadMore) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivComment = ivComment;
    this.ivDelete = ivDelete;
    this.likeComment = likeComment;
    this.mainLayout = mainLayout;
    this.profileImage = profileImage;
    this.rvMedia = rvMedia;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvReadMore = tvReadMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSavedQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSavedQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the row root; attaching is done below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.row_saved_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSavedQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The search stops at the first absent id in this order. For example, if ivComment and rvMedia
    // are both missing, only ivComment is reported.
    missingId: {
      id = R.id.btnShare;
      LinearLayoutCompat btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivComment;
      LinearLayoutCompat ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      LinearLayoutCompat ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.likeComment;
      LinearLayoutCompat likeComment = ViewBindings.findChildViewById(rootView, id);
      if (likeComment == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.profileImage;
      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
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

      // Unlike the saved-news row, this row's read-more label is looked up by the id tvReadMore.
      id = R.id.tvReadMore;
      CTextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      // Casting the root after all lookups means a missing child is reported ahead of a
      // ClassCastException for a wrong root type.
      return new RowSavedQuestionBinding((CardView) rootView, btnShare, ivComment, ivDelete,
          likeComment, mainLayout, profileImage, rvMedia, tvDate, tvDescription, tvName,
          tvReadMore);
    }
    // id keeps the value set just before the failed lookup, and getResourceName turns it into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
