/*
 * Binds the activity_question_detail layout: a LinearLayoutCompat root and nineteen required
 * children, exposed as final typed fields. inflate creates the view tree, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each child by ID in a fixed order, stops at
 * the first one that is absent, and only then constructs the object. Callers may read the fields
 * right after creation, because none of them can be null.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CTextView;

/**
 * Created only through bind, so a live instance always holds a complete set of views from one
 * inflated tree.
 */
public final class ActivityQuestionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView advImage;

  @NonNull
  public final LinearLayoutCompat bannerContainer;

  @NonNull
  public final CButton btnDeleteFromServer;

  /**
   * Typed as LinearLayoutCompat despite its name; if the layout puts a view of another class under
   * this ID, bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat btnShare;

  /**
   * ivComment, ivDelete, ivSave and likeComment are also typed as LinearLayoutCompat containers,
   * and the same cast rule applies to each.
   */
  @NonNull
  public final LinearLayoutCompat ivComment;

  @NonNull
  public final LinearLayoutCompat ivDelete;

  @NonNull
  public final LinearLayoutCompat ivSave;

  @NonNull
  public final LinearLayoutCompat likeComment;

  @NonNull
  public final LinearLayoutCompat llAds;

  @NonNull
  public final LinearLayoutCompat llContact;

  @NonNull
  public final LinearLayoutCompat llNews;

  @NonNull
  public final RecyclerView mediaSend;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvAddDate;

  @NonNull
  public final CTextView tvAuthor;

  @NonNull
  public final CTextView tvContactDetail;

  @NonNull
  public final CTextView tvDescription;

  @NonNull
  public final CTextView tvWhatsapp;

  /**
   * Private, so a binding cannot exist with any view skipped; parameters are positional and must
   * line up with the call at the end of bind.
   */
  private ActivityQuestionDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView advImage, @NonNull LinearLayoutCompat bannerContainer,
      @NonNull CButton btnDeleteFromServer, @NonNull LinearLayoutCompat btnShare,
      @NonNull LinearLayoutCompat ivComment, @NonNull LinearLayoutCompat ivDelete,
      @NonNull LinearLayoutCompat ivSave, @NonNull LinearLayoutCompat likeComment,
      @NonNull LinearLayoutCompat llAds, @NonNull LinearLayoutCompat llContact,
      @NonNull LinearLayoutCompat llNews, @NonNull RecyclerView mediaSend, @NonNull CTextView title,
      @NonNull Toolbar toolbar, @NonNull CTextView tvAddDate, @NonNull CTextView tvAuthor,
      @NonNull CTextView tvContactDetail, @NonNull CTextView tvDescription,
      @NonNull CTextView tvWhatsapp) {
    this.rootView = rootView;
    this.advImage = advImage;
    this.bannerContainer = bannerContainer;
    this.btnDeleteFromServer = btnDeleteFromServer;
    this.btnShare = btnShare;
    this.ivComment = ivComment;
    this.ivDelete = ivDelete;
    this.ivSave = ivSave;
    this.likeComment = likeComment;
    this.llAds = llAds;
    this.llContact = llContact;
    this.llNews = llNews;
    this.mediaSend = mediaSend;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAddDate = tvAddDate;
    this.tvAuthor = tvAuthor;
    this.tvContactDetail = tvContactDetail;
    this.tvDescription = tvDescription;
    this.tvWhatsapp = tvWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, which leaves the root without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the new root, which is what bind needs; the
    // parent argument only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_question_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attaching, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A labelled block rather than a loop: each failed check breaks straight to the throw below,
    // skipping the constructor call.
    missingId: {
      // id is assigned before each search so that it always holds the ID of the view being checked
      // when a break happens.
      id = R.id.advImage;
      AppCompatImageView advImage = ViewBindings.findChildViewById(rootView, id);
      if (advImage == null) {
        break missingId;
      }

      // The resource is named banner_container while the field is bannerContainer, so an error for
      // this view mentions banner_container.
      id = R.id.banner_container;
      LinearLayoutCompat bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btnDeleteFromServer;
      CButton btnDeleteFromServer = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFromServer == null) {
        break missingId;
      }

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

      id = R.id.llAds;
      LinearLayoutCompat llAds = ViewBindings.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.llContact;
      LinearLayoutCompat llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.llNews;
      LinearLayoutCompat llNews = ViewBindings.findChildViewById(rootView, id);
      if (llNews == null) {
        break missingId;
      }

      id = R.id.mediaSend;
      RecyclerView mediaSend = ViewBindings.findChildViewById(rootView, id);
      if (mediaSend == null) {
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

      id = R.id.tvAddDate;
      CTextView tvAddDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDate == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      CTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvContactDetail;
      CTextView tvContactDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetail == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      CTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvWhatsapp;
      CTextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a missing child is reported before a wrong
      // root type would raise ClassCastException.
      return new ActivityQuestionDetailBinding((LinearLayoutCompat) rootView, advImage,
          bannerContainer, btnDeleteFromServer, btnShare, ivComment, ivDelete, ivSave, likeComment,
          llAds, llContact, llNews, mediaSend, title, toolbar, tvAddDate, tvAuthor, tvContactDetail,
          tvDescription, tvWhatsapp);
    }
    // id holds the first absent ID; for example, if advImage and banner_container are found but
    // btnDeleteFromServer is not, the message ends in id/btnDeleteFromServer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
