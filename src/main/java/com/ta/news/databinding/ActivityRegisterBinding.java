/*
 * Binds the activity_register layout: a LinearLayoutCompat root and nineteen required children,
 * including buttons, a checkbox, editable inputs and plain text views. The inflate overloads build
 * the view tree and pass its root to bind. bind finds each child by ID in declaration order and
 * constructs the object only when every lookup succeeds. Otherwise it throws with the resource
 * name of the first view it could not find.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CCheckbox;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

/**
 * Instances exist only through bind, so each public field refers to a view that was present in the
 * layout when binding ran.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnRegister;

  @NonNull
  public final CButton btnTermsAndConditions;

  @NonNull
  public final CCheckbox cbTerms;

  @NonNull
  public final CEditText edAddress;

  /**
   * edDistrict, edState, edTaluka and edVillage are typed as CTextView, unlike the other ed
   * fields, which are CEditText; a different class under these IDs makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CTextView edDistrict;

  @NonNull
  public final CEditText edEmail;

  @NonNull
  public final CEditText edFirstName;

  @NonNull
  public final CEditText edLastName;

  @NonNull
  public final CEditText edMobile;

  @NonNull
  public final CEditText edReferral;

  @NonNull
  public final CTextView edState;

  @NonNull
  public final CTextView edTaluka;

  @NonNull
  public final CTextView edVillage;

  /**
   * Typed as a LinearLayoutCompat container, distinct from edReferral, tvReferral and
   * tvReferralValue, which are bound separately.
   */
  @NonNull
  public final LinearLayoutCompat llReferral;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvReferral;

  @NonNull
  public final CTextView tvReferralValue;

  @NonNull
  public final CTextView version;

  /**
   * Private, so every binding passes bind's checks first; its twenty parameters are positional and
   * must match the order used in bind's return.
   */
  private ActivityRegisterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton btnRegister, @NonNull CButton btnTermsAndConditions,
      @NonNull CCheckbox cbTerms, @NonNull CEditText edAddress, @NonNull CTextView edDistrict,
      @NonNull CEditText edEmail, @NonNull CEditText edFirstName, @NonNull CEditText edLastName,
      @NonNull CEditText edMobile, @NonNull CEditText edReferral, @NonNull CTextView edState,
      @NonNull CTextView edTaluka, @NonNull CTextView edVillage,
      @NonNull LinearLayoutCompat llReferral, @NonNull CTextView title, @NonNull Toolbar toolbar,
      @NonNull CTextView tvReferral, @NonNull CTextView tvReferralValue,
      @NonNull CTextView version) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnTermsAndConditions = btnTermsAndConditions;
    this.cbTerms = cbTerms;
    this.edAddress = edAddress;
    this.edDistrict = edDistrict;
    this.edEmail = edEmail;
    this.edFirstName = edFirstName;
    this.edLastName = edLastName;
    this.edMobile = edMobile;
    this.edReferral = edReferral;
    this.edState = edState;
    this.edTaluka = edTaluka;
    this.edVillage = edVillage;
    this.llReferral = llReferral;
    this.title = title;
    this.toolbar = toolbar;
    this.tvReferral = tvReferral;
    this.tvReferralValue = tvReferralValue;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root's layout attributes are
    // not resolved into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the new root rather than the
    // parent; the parent only determines the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a lookup failure leaves the root already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Any failed check breaks out of this block, skips the return, and lands on the throw with id
    // still set.
    missingId: {
      // Each lookup writes its ID into id first; the checks run in a fixed order, so the error
      // names the earliest missing view in this sequence.
      id = R.id.btnRegister;
      CButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnTermsAndConditions;
      CButton btnTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      CCheckbox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.edAddress;
      CEditText edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.edDistrict;
      CTextView edDistrict = ViewBindings.findChildViewById(rootView, id);
      if (edDistrict == null) {
        break missingId;
      }

      id = R.id.edEmail;
      CEditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.edFirstName;
      CEditText edFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edFirstName == null) {
        break missingId;
      }

      id = R.id.edLastName;
      CEditText edLastName = ViewBindings.findChildViewById(rootView, id);
      if (edLastName == null) {
        break missingId;
      }

      id = R.id.edMobile;
      CEditText edMobile = ViewBindings.findChildViewById(rootView, id);
      if (edMobile == null) {
        break missingId;
      }

      id = R.id.edReferral;
      CEditText edReferral = ViewBindings.findChildViewById(rootView, id);
      if (edReferral == null) {
        break missingId;
      }

      // For these CTextView fields, the assignment casts the found view, so a CEditText or another
      // TextView subclass in the layout would pass, while a non-matching class would not.
      id = R.id.edState;
      CTextView edState = ViewBindings.findChildViewById(rootView, id);
      if (edState == null) {
        break missingId;
      }

      id = R.id.edTaluka;
      CTextView edTaluka = ViewBindings.findChildViewById(rootView, id);
      if (edTaluka == null) {
        break missingId;
      }

      id = R.id.edVillage;
      CTextView edVillage = ViewBindings.findChildViewById(rootView, id);
      if (edVillage == null) {
        break missingId;
      }

      id = R.id.llReferral;
      LinearLayoutCompat llReferral = ViewBindings.findChildViewById(rootView, id);
      if (llReferral == null) {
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

      id = R.id.tvReferral;
      CTextView tvReferral = ViewBindings.findChildViewById(rootView, id);
      if (tvReferral == null) {
        break missingId;
      }

      id = R.id.tvReferralValue;
      CTextView tvReferralValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralValue == null) {
        break missingId;
      }

      id = R.id.version;
      CTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root is cast to LinearLayoutCompat
      // only here, after the children are found.
      return new ActivityRegisterBinding((LinearLayoutCompat) rootView, btnRegister,
          btnTermsAndConditions, cbTerms, edAddress, edDistrict, edEmail, edFirstName, edLastName,
          edMobile, edReferral, edState, edTaluka, edVillage, llReferral, title, toolbar,
          tvReferral, tvReferralValue, version);
    }
    // For example, if the layout lacks version but has every earlier view, id equals R.id.version
    // and the message ends in id/version.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops construction, so no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
