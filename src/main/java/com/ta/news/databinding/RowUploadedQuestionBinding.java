/*
 * Binds the row_uploaded_question layout, whose root is a CardView, to a holder exposing that root
 * twice (as rootView and llMain) plus seventeen descendant views. Both inflate overloads end in
 * bind. bind looks up each descendant by id in a fixed order. The first one that is absent ends
 * the sequence with a NullPointerException naming its id, so a holder is built only when all of
 * them exist.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class RowUploadedQuestionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat btnDeleteFromServer;

  @NonNull
  public final LinearLayoutCompat btnEdit;

  @NonNull
  public final LinearLayoutCompat btnShare;

  @NonNull
  public final LinearLayoutCompat ivComment;

  @NonNull
  public final LinearLayoutCompat likeComment;

  @NonNull
  public final CardView llMain;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final AppCompatImageView repost;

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

  @NonNull
  public final CTextView tvReason;

  @NonNull
  public final CTextView tvShare;

  @NonNull
  public final CTextView tvStatus;

  @NonNull
  public final CTextView tvTitle;

  /**
   * The constructor is private and only stores references. bind is the only caller, and it passes
   * views already checked for null.
   */
  private RowUploadedQuestionBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat btnDeleteFromServer, @NonNull LinearLayoutCompat btnEdit,
      @NonNull LinearLayoutCompat btnShare, @NonNull LinearLayoutCompat ivComment,
      @NonNull LinearLayoutCompat likeComment, @NonNull CardView llMain,
      @NonNull LinearLayoutCompat mainLayout, @NonNull AppCompatImageView profileImage,
      @NonNull AppCompatImageView repost, @NonNull RecyclerView rvMedia,
      @NonNull CTextView tvDate, @NonNull CTextView tvDescription, @NonNull CTextView tvName,
      @NonNull CTextView tvReadMore, @NonNull CTextView tvReason, @NonNull CTextView tvShare,
      @NonNull CTextView tvStatus, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.btnDeleteFromServer = btnDeleteFromServer;
    this.btnEdit = btnEdit;
    this.btnShare = btnShare;
    this.ivComment = ivComment;
    this.likeComment = likeComment;
    this.llMain = llMain;
    this.mainLayout = mainLayout;
    this.profileImage = profileImage;
    this.repost = repost;
    this.rvMedia = rvMedia;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvReadMore = tvReadMore;
    this.tvReason = tvReason;
    this.tvShare = tvShare;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUploadedQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUploadedQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is false. The optional addView below attaches
    // the root before it is bound.
    View root = inflater.inflate(R.layout.row_uploaded_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUploadedQuestionBinding bind(@NonNull View rootView) {
    // id records the resource id of the first missing view. Every break assigns it first, so it is
    // set whenever the code after the block runs.
    int id;
    missingId: {
      // Lookups run in the order shown and stop at the first null. For example, if btnShare is
      // absent, the two earlier checks pass, id becomes R.id.btnShare, and the exception names it
      // without ivComment or any later view being searched.
      LinearLayoutCompat btnDeleteFromServer = ViewBindings.findChildViewById(rootView, R.id.btnDeleteFromServer);
      if (btnDeleteFromServer == null) {
        id = R.id.btnDeleteFromServer;
        break missingId;
      }

      LinearLayoutCompat btnEdit = ViewBindings.findChildViewById(rootView, R.id.btnEdit);
      if (btnEdit == null) {
        id = R.id.btnEdit;
        break missingId;
      }

      LinearLayoutCompat btnShare = ViewBindings.findChildViewById(rootView, R.id.btnShare);
      if (btnShare == null) {
        id = R.id.btnShare;
        break missingId;
      }

      LinearLayoutCompat ivComment = ViewBindings.findChildViewById(rootView, R.id.ivComment);
      if (ivComment == null) {
        id = R.id.ivComment;
        break missingId;
      }

      LinearLayoutCompat likeComment = ViewBindings.findChildViewById(rootView, R.id.likeComment);
      if (likeComment == null) {
        id = R.id.likeComment;
        break missingId;
      }

      // llMain is the root view itself, cast rather than looked up, so it cannot be missing and is
      // the same object as rootView. A root that is not a CardView throws ClassCastException here,
      // after the first five lookups have already succeeded.
      CardView llMain = (CardView) rootView;

      LinearLayoutCompat mainLayout = ViewBindings.findChildViewById(rootView, R.id.mainLayout);
      if (mainLayout == null) {
        id = R.id.mainLayout;
        break missingId;
      }

      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, R.id.profileImage);
      if (profileImage == null) {
        id = R.id.profileImage;
        break missingId;
      }

      // repost is declared as an AppCompatImageView in this layout. The lookup result is cast to
      // the declared type on assignment, so a different view class under that id throws
      // ClassCastException.
      AppCompatImageView repost = ViewBindings.findChildViewById(rootView, R.id.repost);
      if (repost == null) {
        id = R.id.repost;
        break missingId;
      }

      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, R.id.rvMedia);
      if (rvMedia == null) {
        id = R.id.rvMedia;
        break missingId;
      }

      CTextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
      if (tvDate == null) {
        id = R.id.tvDate;
        break missingId;
      }

      CTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        id = R.id.tvDescription;
        break missingId;
      }

      CTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      // The tvReadMore field is filled from the view whose id is tv_read_more, and a missing view
      // is reported under that id.
      CTextView tvReadMore = ViewBindings.findChildViewById(rootView, R.id.tv_read_more);
      if (tvReadMore == null) {
        id = R.id.tv_read_more;
        break missingId;
      }

      CTextView tvReason = ViewBindings.findChildViewById(rootView, R.id.tvReason);
      if (tvReason == null) {
        id = R.id.tvReason;
        break missingId;
      }

      CTextView tvShare = ViewBindings.findChildViewById(rootView, R.id.tvShare);
      if (tvShare == null) {
        id = R.id.tvShare;
        break missingId;
      }

      CTextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus);
      if (tvStatus == null) {
        id = R.id.tvStatus;
        break missingId;
      }

      CTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      // The root is cast to CardView again for rootView, matching llMain.
      return new RowUploadedQuestionBinding((CardView) rootView, btnDeleteFromServer, btnEdit,
          btnShare, ivComment, likeComment, llMain, mainLayout, profileImage, repost, rvMedia,
          tvDate, tvDescription, tvName, tvReadMore, tvReason, tvShare, tvStatus, tvTitle);
    }
    // This runs only after a break. getResourceName turns id into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
