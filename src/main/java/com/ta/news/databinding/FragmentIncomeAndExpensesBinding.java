/*
 * Ties the fragment_income_and_expenses layout to typed, non-null view fields: the close image,
 * the amount and title edit fields, four radio buttons, a RadioGroup, and category and date text
 * views. inflate produces the tree and delegates to bind, which must find all ten children before
 * the private constructor runs, so no field is ever null. A layout missing any id stops bind with
 * a NullPointerException carrying that id's resource name. getRoot afterwards returns the same
 * LinearLayoutCompat that bind received.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CRadioButton;
import com.ta.news.controls.CTextView;

public final class FragmentIncomeAndExpensesBinding implements ViewBinding {
  /**
   * Only exposed through getRoot, whose covariant return type saves callers a cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CEditText etAmount;

  @NonNull
  public final CEditText etTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final CRadioButton rbExpenses;

  @NonNull
  public final CRadioButton rbIncome;

  @NonNull
  public final CRadioButton rbNo;

  @NonNull
  public final CRadioButton rbYes;

  @NonNull
  public final CTextView tvCategory;

  @NonNull
  public final CTextView tvDate;

  @NonNull
  public final RadioGroup type;

  /**
   * Reached solely from bind, after each argument has been checked non-null.
   */
  private FragmentIncomeAndExpensesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CEditText etAmount, @NonNull CEditText etTitle, @NonNull AppCompatImageView ivClose,
      @NonNull CRadioButton rbExpenses, @NonNull CRadioButton rbIncome, @NonNull CRadioButton rbNo,
      @NonNull CRadioButton rbYes, @NonNull CTextView tvCategory, @NonNull CTextView tvDate,
      @NonNull RadioGroup type) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etTitle = etTitle;
    this.ivClose = ivClose;
    this.rbExpenses = rbExpenses;
    this.rbIncome = rbIncome;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeAndExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: it gives a detached root inflated without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeAndExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater only uses parent for layout params. The
    // optional addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_income_and_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeAndExpensesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, breaks out with its id.
    int id;
    missingId: {
      id = R.id.etAmount;
      // Lookup order follows the constructor's parameter order, so the first absent id in this
      // sequence is the one reported, even if later ones are also missing.
      CEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etTitle;
      CEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tvCategory;
      CTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDate;
      CTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.type;
      RadioGroup type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayoutCompat, even though
      // every child was found.
      return new FragmentIncomeAndExpensesBinding((LinearLayoutCompat) rootView, etAmount, etTitle,
          ivClose, rbExpenses, rbIncome, rbNo, rbYes, tvCategory, tvDate, type);
    }
    // The local shares its name with the label, which Java allows because labels live in a
    // separate namespace. It holds, for example, the full name of R.id.ivClose when etAmount and
    // etTitle were found but ivClose was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
