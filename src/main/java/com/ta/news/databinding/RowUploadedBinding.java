/*
 * Binds the row_uploaded layout, whose root is a CardView, to a holder exposing eighteen
 * descendant views: action containers, the profile image, a media RecyclerView and many text
 * views. The inflate overloads build the view tree and hand it to bind. bind looks up each view by
 * id in a fixed order and stops at the first one it cannot find. It then throws a
 * NullPointerException naming that id, so a holder is created only when every view exists.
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

public final class RowUploadedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Every public view field is final and is set to a non-null view once construction completes, so
   * callers can use the fields without null checks.
   */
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
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final LinearLayoutCompat repost;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final CTextView tvCategory;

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
   * The constructor is private, so instances come only from bind, which has already checked each
   * view for null. The constructor only stores the references.
   */
  private RowUploadedBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat btnDeleteFromServer, @NonNull LinearLayoutCompat btnEdit,
      @NonNull LinearLayoutCompat btnShare, @NonNull LinearLayoutCompat ivComment,
      @NonNull LinearLayoutCompat likeComment, @NonNull LinearLayoutCompat mainLayout,
      @NonNull AppCompatImageView profileImage, @NonNull LinearLayoutCompat repost,
      @NonNull RecyclerView rvMedia, @NonNull CTextView tvCategory, @NonNull CTextView tvDate,
      @NonNull CTextView tvDescription, @NonNull CTextView tvName, @NonNull CTextView tvReadMore,
      @NonNull CTextView tvReason, @NonNull CTextView tvShare, @NonNull CTextView tvStatus,
      @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.btnDeleteFromServer = btnDeleteFromServer;
    this.btnEdit = btnEdit;
    this.btnShare = btnShare;
    this.ivComment = ivComment;
    this.likeComment = likeComment;
    this.mainLayout = mainLayout;
    this.profileImage = profileImage;
    this.repost = repost;
    this.rvMedia = rvMedia;
    this.tvCategory = tvCategory;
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
  public static RowUploadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUploadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false gives the root the parent's layout
    // params. Attachment, if requested, is done by addView afterwards, and then bind runs on the
    // same root.
    View root = inflater.inflate(R.layout.row_uploaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUploadedBinding bind(@NonNull View rootView) {
    // id holds the resource id of the first view found missing. It is assigned only on a path that
    // breaks out of the block, so it is always set when the code after the block runs.
    int id;
    missingId: {
      // Each lookup searches rootView's descendants by id and is checked immediately. For example,
      // if btnDeleteFromServer is found but btnEdit is not, id becomes R.id.btnEdit. The break
      // then skips every remaining lookup, and the exception names btnEdit.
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

      // mainLayout here is a descendant found by id, unlike the layouts whose root doubles as
      // mainLayout.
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

      LinearLayoutCompat repost = ViewBindings.findChildViewById(rootView, R.id.repost);
      if (repost == null) {
        id = R.id.repost;
        break missingId;
      }

      // rvMedia is only located here; nothing in this class configures it.
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, R.id.rvMedia);
      if (rvMedia == null) {
        id = R.id.rvMedia;
        break missingId;
      }

      CTextView tvCategory = ViewBindings.findChildViewById(rootView, R.id.tvCategory);
      if (tvCategory == null) {
        id = R.id.tvCategory;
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

      CTextView tvReadMore = ViewBindings.findChildViewById(rootView, R.id.tvReadMore);
      if (tvReadMore == null) {
        id = R.id.tvReadMore;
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

      // This line is reached only after all eighteen lookups succeed. The root must be a CardView,
      // or the cast throws ClassCastException.
      return new RowUploadedBinding((CardView) rootView, btnDeleteFromServer, btnEdit, btnShare,
          ivComment, likeComment, mainLayout, profileImage, repost, rvMedia, tvCategory, tvDate,
          tvDescription, tvName, tvReadMore, tvReason, tvShare, tvStatus, tvTitle);
    }
    // This is reached only after a break. getResourceName turns the integer id into its full
    // resource name so the message identifies the layout element, and the exception propagates out
    // of bind and inflate to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
