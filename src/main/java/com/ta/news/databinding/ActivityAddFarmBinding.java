/*
 * Binds the views of the activity_add_farm layout to typed, non-null fields so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves every required child by id and only then runs the private
 * constructor, and getRoot returns that same root afterwards. A layout missing any of these ids
 * fails in bind with a NullPointerException naming the absent resource, so an instance always
 * holds all ten child views.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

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

public final class ActivityAddFarmBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnSubmit;

  @NonNull
  public final CEditText etBigha;

  @NonNull
  public final CEditText etName;

  @NonNull
  public final LinearLayout llBhag;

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

  @NonNull
  public final RadioGroup type;

  /**
   * Private, so bind is the only caller and every field is assigned from a lookup that has already
   * passed its null check.
   */
  private ActivityAddFarmBinding(@NonNull LinearLayoutCompat rootView, @NonNull CButton btnSubmit,
      @NonNull CEditText etBigha, @NonNull CEditText etName, @NonNull LinearLayout llBhag,
      @NonNull CRadioButton rbNo, @NonNull CRadioButton rbYes, @NonNull CTextView title,
      @NonNull Toolbar toolbar, @NonNull CTextView tvCategory, @NonNull RadioGroup type) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etBigha = etBigha;
    this.etName = etName;
    this.llBhag = llBhag;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCategory = tvCategory;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root
    // comes back detached and without parent-typed layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but passing parent still lets it build layout
    // params of the parent's type. Attaching is done by hand below, so a true attachToParent with
    // a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_add_farm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFarmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, breaks out with its id.
    int id;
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

      id = R.id.type;
      RadioGroup type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityAddFarmBinding((LinearLayoutCompat) rootView, btnSubmit, etBigha, etName,
          llBhag, rbNo, rbYes, title, toolbar, tvCategory, type);
    }
    // Reached only through a break, so id holds the first missing view's id. If btnSubmit is found
    // but etBigha is not, id is R.id.etBigha and getResourceName yields its full
    // package:id/etBigha name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
