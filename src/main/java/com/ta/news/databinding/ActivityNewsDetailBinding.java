/*
 * Holds typed references to the views of the news-detail layout, so callers can reach each widget
 * without doing their own ID lookups. A binding comes only from bind, either called on a view that
 * is already inflated or reached through the two inflate methods, which inflate the layout and
 * hand its root to bind. bind looks up all 27 child views in a fixed order. If every one is
 * present, it passes them with the root to the private constructor; otherwise it throws, naming
 * the first missing ID. All fields are final, so a binding never changes after it is built.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CTextView;

public final class ActivityNewsDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts it to
   * LinearLayoutCompat, so a root of any other type fails there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView advImage;

  @NonNull
  public final LinearLayoutCompat bannerContainer;

  @NonNull
  public final CButton btnDeleteFromServer;

  @NonNull
  public final LinearLayoutCompat btnShare;

  /**
   * A PlayerView from the ExoPlayer UI library; the binding only holds the view and attaches no
   * player to it.
   */
  @NonNull
  public final PlayerView exoPlayerView;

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
  public final LinearLayoutCompat llDetails;

  @NonNull
  public final LinearLayoutCompat llNews;

  /**
   * Only a reference to the RecyclerView; the binding sets no adapter or layout manager, so
   * callers must supply both.
   */
  @NonNull
  public final RecyclerView media;

  @NonNull
  public final AppCompatImageView spam;

  @NonNull
  public final CTextView tips;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvAddDate;

  @NonNull
  public final CTextView tvAddress;

  @NonNull
  public final CTextView tvApproxPrice;

  @NonNull
  public final CTextView tvAuthor;

  @NonNull
  public final CTextView tvContactDetail;

  @NonNull
  public final CTextView tvDescription;

  @NonNull
  public final CTextView tvPriceNotice;

  @NonNull
  public final CTextView tvTitle;

  @NonNull
  public final CTextView tvWhatsapp;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityNewsDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView advImage, @NonNull LinearLayoutCompat bannerContainer,
      @NonNull CButton btnDeleteFromServer, @NonNull LinearLayoutCompat btnShare,
      @NonNull PlayerView exoPlayerView, @NonNull LinearLayoutCompat ivComment,
      @NonNull LinearLayoutCompat ivDelete, @NonNull LinearLayoutCompat ivSave,
      @NonNull LinearLayoutCompat likeComment, @NonNull LinearLayoutCompat llAds,
      @NonNull LinearLayoutCompat llContact, @NonNull LinearLayoutCompat llDetails,
      @NonNull LinearLayoutCompat llNews, @NonNull RecyclerView media,
      @NonNull AppCompatImageView spam, @NonNull CTextView tips, @NonNull CTextView title,
      @NonNull Toolbar toolbar, @NonNull CTextView tvAddDate, @NonNull CTextView tvAddress,
      @NonNull CTextView tvApproxPrice, @NonNull CTextView tvAuthor,
      @NonNull CTextView tvContactDetail, @NonNull CTextView tvDescription,
      @NonNull CTextView tvPriceNotice, @NonNull CTextView tvTitle, @NonNull CTextView tvWhatsapp) {
    this.rootView = rootView;
    this.advImage = advImage;
    this.bannerContainer = bannerContainer;
    this.btnDeleteFromServer = btnDeleteFromServer;
    this.btnShare = btnShare;
    this.exoPlayerView = exoPlayerView;
    this.ivComment = ivComment;
    this.ivDelete = ivDelete;
    this.ivSave = ivSave;
    this.likeComment = likeComment;
    this.llAds = llAds;
    this.llContact = llContact;
    this.llDetails = llDetails;
    this.llNews = llNews;
    this.media = media;
    this.spam = spam;
    this.tips = tips;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAddDate = tvAddDate;
    this.tvAddress = tvAddress;
    this.tvApproxPrice = tvApproxPrice;
    this.tvAuthor = tvAuthor;
    this.tvContactDetail = tvContactDetail;
    this.tvDescription = tvDescription;
    this.tvPriceNotice = tvPriceNotice;
    this.tvTitle = tvTitle;
    this.tvWhatsapp = tvWhatsapp;
  }

  /**
   * Returns the root that bind received; for a binding made through inflate this is the newly
   * inflated layout, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container and the caller must place getRoot() itself, as with setContentView.
   */
  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout parameters come from it, but adds the root to
   * parent only when attachToParent is true; in that case parent must be non-null, because addView
   * is called on it.
   */
  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent, and
    // bind needs that root to search from.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only on one produced by inflate.
   */
  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Each step stores the ID before the lookup, so after a break, id still names the view that
      // was not found; findChildViewById searches below the root, and a null result leaves the
      // block at once.
      id = R.id.advImage;
      AppCompatImageView advImage = ViewBindings.findChildViewById(rootView, id);
      if (advImage == null) {
        break missingId;
      }

      // The resource ID uses an underscore while the field is camel case; both refer to the same
      // view.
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

      id = R.id.exoPlayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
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

      id = R.id.llDetails;
      LinearLayoutCompat llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.llNews;
      LinearLayoutCompat llNews = ViewBindings.findChildViewById(rootView, id);
      if (llNews == null) {
        break missingId;
      }

      id = R.id.media;
      RecyclerView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.spam;
      AppCompatImageView spam = ViewBindings.findChildViewById(rootView, id);
      if (spam == null) {
        break missingId;
      }

      id = R.id.tips;
      CTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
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

      id = R.id.tvAddress;
      CTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvApproxPrice;
      CTextView tvApproxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvApproxPrice == null) {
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

      id = R.id.tvPriceNotice;
      CTextView tvPriceNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWhatsapp;
      CTextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayoutCompat.
      return new ActivityNewsDetailBinding((LinearLayoutCompat) rootView, advImage, bannerContainer,
          btnDeleteFromServer, btnShare, exoPlayerView, ivComment, ivDelete, ivSave, likeComment,
          llAds, llContact, llDetails, llNews, media, spam, tips, title, toolbar, tvAddDate,
          tvAddress, tvApproxPrice, tvAuthor, tvContactDetail, tvDescription, tvPriceNotice, tvTitle,
          tvWhatsapp);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, if
    // tvAuthor were missing, every earlier lookup would already have passed, id would hold
    // R.id.tvAuthor, and the message would end in id/tvAuthor. Only this first gap is reported,
    // even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
