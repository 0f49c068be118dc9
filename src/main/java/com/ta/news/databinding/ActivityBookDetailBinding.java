/*
 * Holds typed, non-null references to the views of the activity_book_detail layout, including a
 * CButton and several CTextViews. Either inflate overload builds the layout and hands its root to
 * bind. bind casts the root to LinearLayoutCompat, looks up the eight required children by ID in
 * order, and throws a NullPointerException naming the first missing ID. A built instance therefore
 * has every field set, with activityNewsDetail and getRoot pointing to one view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CTextView;

public final class ActivityBookDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat activityNewsDetail;

  @NonNull
  public final CTextView bookPrice;

  @NonNull
  public final CButton btnBuy;

  @NonNull
  public final CTextView title;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvAuthor;

  /**
   * A CTextView here, found under the ID tv_description, whose spelling differs from the field
   * name.
   */
  @NonNull
  public final CTextView tvDescription;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Private; bind calls it only after each of the eight lookups returned a view.
   */
  private ActivityBookDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityNewsDetail, @NonNull CTextView bookPrice,
      @NonNull CButton btnBuy, @NonNull CTextView title, @NonNull AppCompatImageView titleImage,
      @NonNull Toolbar toolbar, @NonNull CTextView tvAuthor, @NonNull CTextView tvDescription,
      @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.activityNewsDetail = activityNewsDetail;
    this.bookPrice = bookPrice;
    this.btnBuy = btnBuy;
    this.title = title;
    this.titleImage = titleImage;
    this.toolbar = toolbar;
    this.tvAuthor = tvAuthor;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params are not generated and the caller attaches
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root rather than the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Cast ahead of the lookups, so a root of another type throws ClassCastException before any
      // ID is checked.
      LinearLayoutCompat activityNewsDetail = (LinearLayoutCompat) rootView;

      id = R.id.bookPrice;
      // findChildViewById searches below the root; its result is cast to CTextView on assignment,
      // so another class under this ID throws ClassCastException.
      CTextView bookPrice = ViewBindings.findChildViewById(rootView, id);
      if (bookPrice == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      CButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleImage;
      AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      CTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      // Renaming tv_description in the layout means editing this ID, not the field.
      id = R.id.tv_description;
      CTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBookDetailBinding((LinearLayoutCompat) rootView, activityNewsDetail,
          bookPrice, btnBuy, title, titleImage, toolbar, tvAuthor, tvDescription, tvTitle);
    }
    // id holds the failed ID. If bookPrice is present but btnBuy is not, the message names
    // R.id.btnBuy as a package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
