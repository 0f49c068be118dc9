/*
 * Binds the row_news layout, a CardView root holding fourteen required child views, to public
 * fields. inflate inflates the layout and defers to bind. bind looks each child up by id, and the
 * first one it cannot find aborts the whole bind with an exception naming that resource. The
 * constructor runs only after every lookup succeeds, so a returned binding always has every field
 * present.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class RowNewsBinding implements ViewBinding {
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

  @NonNull
  public final FrameLayout llMedia;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AppCompatImageView profileImage;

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
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private RowNewsBinding(@NonNull CardView rootView, @NonNull LinearLayoutCompat btnShare,
      @NonNull LinearLayoutCompat ivComment, @NonNull LinearLayoutCompat ivSave,
      @NonNull LinearLayoutCompat likeComment, @NonNull FrameLayout llMedia,
      @NonNull RelativeLayout mainLayout, @NonNull AppCompatImageView profileImage,
      @NonNull RecyclerView rvMedia, @NonNull AppCompatImageView spam, @NonNull CTextView tvDate,
      @NonNull CTextView tvDescription, @NonNull CTextView tvName, @NonNull CTextView tvReadMore,
      @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivComment = ivComment;
    this.ivSave = ivSave;
    this.likeComment = likeComment;
    this.llMedia = llMedia;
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
  public static RowNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so the root's layout attributes are resolved against it,
    // but attaching is done by hand below. With attachToParent true the parent must therefore be
    // non-null.
    View root = inflater.inflate(R.layout.row_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress. When a lookup returns null, the break
    // leaves the block with id still set to that view, so the code after the block can report
    // which one is missing.
    int id;
    // Each break skips the return and lands on the throw at the end. The lookups run in the order
    // below, so if several views are missing only the first in this order is named, for example
    // btnShare before tvTitle.
    missingId: {
      id = R.id.btnShare;
      // The generic result is assigned to the declared type, so a view of another class under this
      // id fails with a ClassCastException rather than returning null.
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

      id = R.id.llMedia;
      FrameLayout llMedia = ViewBindings.findChildViewById(rootView, id);
      if (llMedia == null) {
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

      id = R.id.tvReadMore;
      CTextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a CardView, and it happens only after
      // all fourteen children have been found.
      return new RowNewsBinding((CardView) rootView, btnShare, ivComment, ivSave, likeComment,
          llMedia, mainLayout, profileImage, rvMedia, spam, tvDate, tvDescription, tvName,
          tvReadMore, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so callers that catch by type must catch
    // this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
