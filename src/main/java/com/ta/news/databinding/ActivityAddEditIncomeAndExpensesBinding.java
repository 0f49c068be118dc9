/*
 * Looks up the eleven child views of the activity_add_edit_income_and_expenses layout and holds
 * them, with the layout root, in final fields, so callers reach each widget without their own
 * findViewById calls. Callers get an instance through inflate, which builds the layout and hands
 * its root to bind. They can also call bind directly on an existing view tree. bind fetches each
 * child by id in a fixed order and either returns a fully populated binding or throws, so no field
 * is ever null once an instance exists.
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
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CRadioButton;
import com.ta.news.controls.CTextView;

public final class ActivityAddEditIncomeAndExpensesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CTextView btnSubmit;

  @NonNull
  public final CEditText etAmount;

  @NonNull
  public final CEditText etTitle;

  @NonNull
  public final LinearLayoutCompat llPartnerBhag;

  /**
   * The four radio buttons are each looked up on their own; no grouping or checked state between
   * them is set in this class.
   */
  @NonNull
  public final CRadioButton rbExpenses;

  @NonNull
  public final CRadioButton rbIncome;

  @NonNull
  public final CRadioButton rbNo;

  @NonNull
  public final CRadioButton rbYes;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvDate;

  private ActivityAddEditIncomeAndExpensesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CTextView btnSubmit, @NonNull CEditText etAmount, @NonNull CEditText etTitle,
      @NonNull LinearLayoutCompat llPartnerBhag, @NonNull CRadioButton rbExpenses,
      @NonNull CRadioButton rbIncome, @NonNull CRadioButton rbNo, @NonNull CRadioButton rbYes,
      @NonNull CTextView title, @NonNull Toolbar toolbar, @NonNull CTextView tvDate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.etTitle = etTitle;
    this.llPartnerBhag = llPartnerBhag;
    this.rbExpenses = rbExpenses;
    this.rbIncome = rbIncome;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.title = title;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditIncomeAndExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no layout params from a
    // container and the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditIncomeAndExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here and the addView below does the attaching. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_add_edit_income_and_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditIncomeAndExpensesBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup stores its id first, then breaks out on null, so the first missing view stops
    // the search. For example, if btnSubmit is found but etAmount is not, id is left as
    // R.id.etAmount and the message names that id.
    missingId: {
      id = R.id.btnSubmit;
      CTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAmount;
      CEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etTitle;
      CEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.llPartnerBhag;
      LinearLayoutCompat llPartnerBhag = ViewBindings.findChildViewById(rootView, id);
      if (llPartnerBhag == null) {
        break missingId;
      }

      id = R.id.rbExpenses;
      CRadioButton rbExpenses = ViewBindings.findChildViewById(rootView, id);
      if (rbExpenses == null) {
        break missingId;
      }

      id = R.id.rbIncome;
      CRadioButton rbIncome = ViewBindings.findChildViewById(rootView, id);
      if (rbIncome == null) {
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

      id = R.id.tvDate;
      CTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return non-null views.
      return new ActivityAddEditIncomeAndExpensesBinding((LinearLayoutCompat) rootView, btnSubmit,
          etAmount, etTitle, llPartnerBhag, rbExpenses, rbIncome, rbNo, rbYes, title, toolbar,
          tvDate);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message. It
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
