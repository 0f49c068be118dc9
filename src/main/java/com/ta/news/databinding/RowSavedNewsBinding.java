/*
 * Binds the row_saved_news layout, a card showing a saved post with author image, name, title,
 * date, description, a read-more label, a media list, a spam image and action containers that
 * include delete. The inflate overloads create the tree and delegate to bind. bind looks up all
 * thirteen children by id in a fixed order. The first missing one ends the search with an
 * exception naming it; otherwise the root is cast to CardView and the binding is built.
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

public final class RowSavedNewsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat btnShare;

  @NonNull
  public final LinearLayoutCompat ivComment;

  /**
   * This row has a delete container where the question row has a save container; callers must use
   * ivDelete here.
   */
  @NonNull
  public final LinearLayoutCompat ivDelete;

  @NonNull
  public final LinearLayoutCompat likeComment;

  /**
   * A RelativeLayout found below the root, not the root card.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AppCompatImageView profileImage;

  /**
   * Only the view reference is stored; the binding sets up no adapter.
   */
  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final AppCompatImageView spam;

  @NonNull
  public final CTextView tvDate;

  @NonNull
  public final CTextView tvDescription;

  @NonNull
  public final CTextView tvName;

  @NonNull
  public final CTextView tvReadMore;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Private, so a binding exists only once bind has found every view.
   */
  private RowSavedNewsBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat btnShare, @NonNull LinearLayoutCompat ivComment,
      @NonNull LinearLayoutCompat ivDelete, @NonNull LinearLayoutCompat likeComment,
      @NonNull RelativeLayout mainLayout, @NonNull AppCompatImageView profileImage,
      @NonNull RecyclerView rvMedia, @NonNull AppCompatImageView spam, @NonNull CTextView tvDate,
      @NonNull CTextView tvDescription, @NonNull CTextView tvName,
      @NonNull CTextView tvReadMore, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivComment = ivComment;
    this.ivDelete = ivDelete;
    this.likeComment = likeComment;
    this.mainLayout = mainLayout;
    this.profileImage = profileImage;
    this.rvMedia = rvMedia;
    this.spam = spam;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvReadMore = tvReadMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSavedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSavedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the row root rather than a container, and the attach below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_saved_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSavedNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order listed, and the first null decides which id is reported.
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

      id = R.id.spam;
      AppCompatImageView spam = ViewBindings.findChildViewById(rootView, id);
      if (spam == null) {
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

      // The field tvReadMore is found through the id tv_read_more, so renaming that id in the
      // layout must be matched here.
      id = R.id.tv_read_more;
      CTextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so missing children are reported before a wrong
      // root type.
      return new RowSavedNewsBinding((CardView) rootView, btnShare, ivComment, ivDelete,
          likeComment, mainLayout, profileImage, rvMedia, spam, tvDate, tvDescription, tvName,
          tvReadMore, tvTitle);
    }
    // Example: if btnShare through spam are found but tvDate is not, id holds R.id.tvDate and its
    // full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
