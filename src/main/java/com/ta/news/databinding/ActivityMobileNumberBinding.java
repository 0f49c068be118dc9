/*
 * Binds the activity_mobile_number layout to typed fields: both inflate overloads inflate it and
 * pass the result to bind, which finds six required children by id and hands them to the private
 * constructor. The first missing id ends binding with a NullPointerException that names it, so a
 * returned binding never holds a null view. The root must be a LinearLayoutCompat, as bind casts
 * it.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class ActivityMobileNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton buttonStartVerification;

  @NonNull
  public final CountryCodePicker countryCode;

  @NonNull
  public final CEditText fieldPhoneNumber;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CTextView titleText;

  @NonNull
  public final CTextView version;

  private ActivityMobileNumberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton buttonStartVerification, @NonNull CountryCodePicker countryCode,
      @NonNull CEditText fieldPhoneNumber, @NonNull AppCompatImageView icon,
      @NonNull CTextView titleText, @NonNull CTextView version) {
    this.rootView = rootView;
    this.buttonStartVerification = buttonStartVerification;
    this.countryCode = countryCode;
    this.fieldPhoneNumber = fieldPhoneNumber;
    this.icon = icon;
    this.titleText = titleText;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it; inflation
   * itself never attaches, so the root handed to bind is this layout's own top view rather than
   * the parent.
   */
  @NonNull
  public static ActivityMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Checks run in field order and stop at the first null, so the reported id is the earliest
    // missing one; a missing countryCode, for instance, is named even if version is also gone.
    missingId: {
      id = R.id.buttonStartVerification;
      CButton buttonStartVerification = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartVerification == null) {
        break missingId;
      }

      id = R.id.countryCode;
      // The generic lookup casts to CountryCodePicker at assignment, so a view with this id but of
      // another class throws ClassCastException instead of reaching the null check.
      CountryCodePicker countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.fieldPhoneNumber;
      CEditText fieldPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (fieldPhoneNumber == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_text;
      CTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.version;
      CTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // LinearLayoutCompat.
      return new ActivityMobileNumberBinding((LinearLayoutCompat) rootView,
          buttonStartVerification, countryCode, fieldPhoneNumber, icon, titleText, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
