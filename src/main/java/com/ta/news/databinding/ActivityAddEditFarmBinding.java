/*
 * Gives typed access to the activity_add_edit_farm layout: its LinearLayoutCompat root and
 * thirteen children. These are a submit button, etName, etBigha and otherCondition edit fields,
 * the llBhag LinearLayout, partner name, number and percentage fields, the rbYes and rbNo radio
 * buttons, a tvCategory label, a title and a toolbar. Both inflate methods hand the inflated tree
 * to bind, which must find all thirteen before the private constructor runs. Every public field is
 * therefore non-null for the object's whole life.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CRadioButton;
import com.ta.news.controls.CTextView;

public final class ActivityAddEditFarmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayoutCompat so callers get the
   * layout's concrete root class without casting.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnSubmit;

  @NonNull
  public final CEditText etBigha;

  @NonNull
  public final CEditText etName;

  /**
   * Unlike the other children, this is a plain LinearLayout rather than one of the custom
   * controls, and bind looks it up with that type.
   */
  @NonNull
  public final LinearLayout llBhag;

  @NonNull
  public final CEditText otherCondition;

  @NonNull
  public final CEditText partnerName;

  @NonNull
  public final CEditText partnerNumber;

  @NonNull
  public final CEditText partnerPercentage;

  @NonNull
  public final CRadioButton rbNo;

  @NonNull
  public final CRadioButton rbYes;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvCategory;

  private ActivityAddEditFarmBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton btnSubmit, @NonNull CEditText etBigha, @NonNull CEditText etName,
      @NonNull LinearLayout llBhag, @NonNull CEditText otherCondition,
      @NonNull CEditText partnerName, @NonNull CEditText partnerNumber,
      @NonNull CEditText partnerPercentage, @NonNull CRadioButton rbNo, @NonNull CRadioButton rbYes,
      @NonNull CTextView title, @NonNull Toolbar toolbar, @NonNull CTextView tvCategory) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etBigha = etBigha;
    this.etName = etName;
    this.llBhag = llBhag;
    this.otherCondition = otherCondition;
    this.partnerName = partnerName;
    this.partnerNumber = partnerNumber;
    this.partnerPercentage = partnerPercentage;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditFarmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching are supplied, so the root gets no container layout params until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditFarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent to derive layout params. The
    // addView below performs the attaching only when attachToParent is true, so the root is never
    // added twice.
    View root = inflater.inflate(R.layout.activity_add_edit_farm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditFarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Thirteen lookups run in field order. For example, if rbNo is missing, the search stops there
    // with id equal to R.id.rbNo. rbYes, title, toolbar and tvCategory are then never checked, and
    // only rbNo is named even if they are absent too.
    missingId: {
      id = R.id.btnSubmit;
      CButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etBigha;
      CEditText etBigha = ViewBindings.findChildViewById(rootView, id);
      if (etBigha == null) {
        break missingId;
      }

      id = R.id.etName;
      CEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.llBhag;
      LinearLayout llBhag = ViewBindings.findChildViewById(rootView, id);
      if (llBhag == null) {
        break missingId;
      }

      id = R.id.otherCondition;
      CEditText otherCondition = ViewBindings.findChildViewById(rootView, id);
      if (otherCondition == null) {
        break missingId;
      }

      id = R.id.partnerName;
      CEditText partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.partnerNumber;
      CEditText partnerNumber = ViewBindings.findChildViewById(rootView, id);
      if (partnerNumber == null) {
        break missingId;
      }

      id = R.id.partnerPercentage;
      CEditText partnerPercentage = ViewBindings.findChildViewById(rootView, id);
      if (partnerPercentage == null) {
        break missingId;
      }

      id = R.id.rbNo;
      CRadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rbYes;
      CRadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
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

      id = R.id.tvCategory;
      CTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayoutCompat. Any other root type
      // raises ClassCastException here instead of the missing-id error.
      return new ActivityAddEditFarmBinding((LinearLayoutCompat) rootView, btnSubmit, etBigha,
          etName, llBhag, otherCondition, partnerName, partnerNumber, partnerPercentage, rbNo, rbYes,
          title, toolbar, tvCategory);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message names
    // the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
