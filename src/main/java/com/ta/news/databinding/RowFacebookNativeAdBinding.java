/*
 * Gives typed access to the ten child views of the row_facebook_native_ad layout inside its
 * CardView root. The inflate methods build the view tree and pass it to bind, which finds every
 * child by ID and hands them to the private constructor; bind can also be used on a tree inflated
 * elsewhere. All fields are final and set once, and a required child that cannot be found stops
 * construction with an exception naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CTextView;

public final class RowFacebookNativeAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat adChoicesContainer;

  @NonNull
  public final NativeAdLayout fbNativeAdContainer;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final CTextView nativeAdBody;

  @NonNull
  public final CButton nativeAdCallToAction;

  @NonNull
  public final AppCompatImageView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final CTextView nativeAdSocialContext;

  @NonNull
  public final CTextView nativeAdTitle;

  @NonNull
  public final CTextView sponsoredLabel;

  /**
   * Private, so the only way in is bind, which has already checked each view for null.
   */
  private RowFacebookNativeAdBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat adChoicesContainer, @NonNull NativeAdLayout fbNativeAdContainer,
      @NonNull LinearLayoutCompat llHeader, @NonNull CTextView nativeAdBody,
      @NonNull CButton nativeAdCallToAction, @NonNull AppCompatImageView nativeAdIcon,
      @NonNull MediaView nativeAdMedia, @NonNull CTextView nativeAdSocialContext,
      @NonNull CTextView nativeAdTitle, @NonNull CTextView sponsoredLabel) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.fbNativeAdContainer = fbNativeAdContainer;
    this.llHeader = llHeader;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdTitle = nativeAdTitle;
    this.sponsoredLabel = sponsoredLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFacebookNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the row stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFacebookNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still gives the root layout params from
    // it, and adding the view separately keeps the returned root as the row itself, since
    // inflating with attachToRoot true returns the parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_facebook_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFacebookNativeAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID.
    int id;
    // A break skips the constructor call and lands after the block, with id still set to the
    // lookup that failed. The checks run in a fixed order, so if ll_header were absent the first
    // two would pass and the message would name ll_header.
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayoutCompat adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.fb_native_ad_container;
      NativeAdLayout fbNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (fbNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayoutCompat llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      CTextView nativeAdBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      CButton nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      AppCompatImageView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      MediaView nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_social_context;
      CTextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      CTextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.sponsored_label;
      CTextView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type fails here with
      // ClassCastException.
      return new RowFacebookNativeAdBinding((CardView) rootView, adChoicesContainer,
          fbNativeAdContainer, llHeader, nativeAdBody, nativeAdCallToAction, nativeAdIcon,
          nativeAdMedia, nativeAdSocialContext, nativeAdTitle, sponsoredLabel);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, during bind, means no binding object ever holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
