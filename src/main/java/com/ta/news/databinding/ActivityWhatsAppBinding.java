/*
 * Holds typed references to the views of the activity_whats_app layout, so callers reach each
 * widget through a field instead of looking it up by id. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each of the ten children in a fixed order and
 * calls the private constructor only when all of them are found. A caller therefore gets either an
 * object with every field set or an exception, and the layout's top element must be a
 * LinearLayoutCompat.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class ActivityWhatsAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat bannerContainer;

  @NonNull
  public final CButton btnAds;

  @NonNull
  public final CButton buttonStartVerification;

  @NonNull
  public final CountryCodePicker countryCode;

  @NonNull
  public final CEditText fieldPhoneNumber;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvSponsored;

  /**
   * Private, so the only way to get an instance is through bind, after each view has passed its
   * null check.
   */
  private ActivityWhatsAppBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat bannerContainer, @NonNull CButton btnAds,
      @NonNull CButton buttonStartVerification, @NonNull CountryCodePicker countryCode,
      @NonNull CEditText fieldPhoneNumber, @NonNull LinearLayoutCompat ivNoInternet,
      @NonNull RecyclerView recyclerView, @NonNull CTextView title, @NonNull Toolbar toolbar,
      @NonNull CTextView tvSponsored) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnAds = btnAds;
    this.buttonStartVerification = buttonStartVerification;
    this.countryCode = countryCode;
    this.fieldPhoneNumber = fieldPhoneNumber;
    this.ivNoInternet = ivNoInternet;
    this.recyclerView = recyclerView;
    this.title = title;
    this.toolbar = toolbar;
    this.tvSponsored = tvSponsored;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container;
    // use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that the inflater returns the layout's own root
    // rather than parent, which is the view bind searches and casts; parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_whats_app, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so parent must be non-null whenever
      // attachToParent is true, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsAppBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups stop at the first null, so when several views are absent only the earliest in this
    // order is named; for example, a layout lacking both banner_container and tvSponsored reports
    // banner_container.
    missingId: {
      id = R.id.banner_container;
      LinearLayoutCompat bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btnAds;
      CButton btnAds = ViewBindings.findChildViewById(rootView, id);
      if (btnAds == null) {
        break missingId;
      }

      id = R.id.buttonStartVerification;
      CButton buttonStartVerification = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartVerification == null) {
        break missingId;
      }

      id = R.id.countryCode;
      CountryCodePicker countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.fieldPhoneNumber;
      CEditText fieldPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (fieldPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tvSponsored;
      CTextView tvSponsored = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsored == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a view that is not a LinearLayoutCompat, for
      // example one of the layout's children instead of its top element.
      return new ActivityWhatsAppBinding((LinearLayoutCompat) rootView, bannerContainer, btnAds,
          buttonStartVerification, countryCode, fieldPhoneNumber, ivNoInternet, recyclerView, title,
          toolbar, tvSponsored);
    }
    // Converts the numeric id into its resource name in the package:type/entry form, so a missing
    // toolbar is reported as a readable name such as com.ta.news:id/toolbar rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
