/*
 * Binds the row_questions layout, a card holding a post row with author image, name, date,
 * description, a read-more label, a media list and four action containers. inflate creates the
 * tree and delegates to bind. bind finds every one of the eleven children by id in a fixed order
 * and stops at the first one absent, throwing an exception that names it. Only after all of them
 * are found does it cast the root and build the immutable binding.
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

public final class RowQuestionsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat btnShare;

  @NonNull
  public final LinearLayoutCompat ivComment;

  @NonNull
  public final LinearLayoutCompat ivSave;

  @NonNull
  public final LinearLayoutCompat likeComment;

  /**
   * Unlike the category rows, this is a RelativeLayout found below the root, not the root card
   * itself.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AppCompatImageView profileImage;

  /**
   * The binding only stores the list view; it sets no adapter or layout manager.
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
   * Private, so instances come only from bind, after every required view has been found.
   */
  private RowQuestionsBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat btnShare, @NonNull LinearLayoutCompat ivComment,
      @NonNull LinearLayoutCompat ivSave, @NonNull LinearLayoutCompat likeComment,
      @NonNull RelativeLayout mainLayout, @NonNull AppCompatImageView profileImage,
      @NonNull RecyclerView rvMedia, @NonNull CTextView tvDate,
      @NonNull CTextView tvDescription, @NonNull CTextView tvName,
      @NonNull CTextView tvReadMore) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivComment = ivComment;
    this.ivSave = ivSave;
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
  public static RowQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the return value is the row's own root;
    // attaching with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuestionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first null stops the search, so a layout missing several ids reports only the earliest
    // in this order. For example, missing both ivSave and tvDate reports ivSave.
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

      id = R.id.ivSave;
      LinearLayoutCompat ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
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

      id = R.id.tvReadMore;
      CTextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new RowQuestionsBinding((CardView) rootView, btnShare, ivComment, ivSave,
          likeComment, mainLayout, profileImage, rvMedia, tvDate, tvDescription, tvName,
          tvReadMore);
    }
    // id holds whichever lookup failed last, because it is reassigned before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
