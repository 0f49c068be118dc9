package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class ActivityFarmDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlus;

  /**
   * Declared as a CardView even though its id begins with ll, so the view in the layout must be a
   * CardView or the typed lookup fails with a cast error.
   */
  @NonNull
  public final CardView llPartnerIncome;

  @NonNull
  public final RecyclerView rvIncomeList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFarmName;

  @NonNull
  public final AppCompatTextView tvPartnerName;

  @NonNull
  public final AppCompatTextView tvPartnerTotal;

  @NonNull
  public final CTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalExpense;

  @NonNull
  public final AppCompatTextView tvTotalIncome;

  @NonNull
  public final AppCompatTextView tvYourName;

  /**
   * Private, so instances come only from bind, which supplies each argument after its null check.
   */
  private ActivityFarmDetailBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivPlus,
      @NonNull CardView llPartnerIncome, @NonNull RecyclerView rvIncomeList,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvFarmName,
      @NonNull AppCompatTextView tvPartnerName, @NonNull AppCompatTextView tvPartnerTotal,
      @NonNull CTextView tvTitle, @NonNull AppCompatTextView tvTotal,
      @NonNull AppCompatTextView tvTotalExpense, @NonNull AppCompatTextView tvTotalIncome,
      @NonNull AppCompatTextView tvYourName) {
    this.rootView = rootView;
    this.ivPlus = ivPlus;
    this.llPartnerIncome = llPartnerIncome;
    this.rvIncomeList = rvIncomeList;
    this.toolbar = toolbar;
    this.tvFarmName = tvFarmName;
    this.tvPartnerName = tvPartnerName;
    this.tvPartnerTotal = tvPartnerTotal;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalExpense = tvTotalExpense;
    this.tvTotalIncome = tvTotalIncome;
    this.tvYourName = tvYourName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that holds every bound child, for use as the screen's content view.
    return rootView;
  }

  @NonNull
  public static ActivityFarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params at this point; attaching is done apart, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_farm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFarmDetailBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Twelve lookups follow in this order; if, say, the first four succeed and tvFarmName is
      // missing, the fifth break leaves id as R.id.tvFarmName.
      id = R.id.ivPlus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.llPartnerIncome;
      CardView llPartnerIncome = ViewBindings.findChildViewById(rootView, id);
      if (llPartnerIncome == null) {
        break missingId;
      }

      id = R.id.rvIncomeList;
      RecyclerView rvIncomeList = ViewBindings.findChildViewById(rootView, id);
      if (rvIncomeList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFarmName;
      AppCompatTextView tvFarmName = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmName == null) {
        break missingId;
      }

      id = R.id.tvPartnerName;
      AppCompatTextView tvPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerName == null) {
        break missingId;
      }

      id = R.id.tvPartnerTotal;
      AppCompatTextView tvPartnerTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerTotal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // tvTitle is looked up as a CTextView while the other text fields are AppCompatTextViews, so
      // each id must match the view type declared for it.
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalExpense;
      AppCompatTextView tvTotalExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExpense == null) {
        break missingId;
      }

      id = R.id.tvTotalIncome;
      AppCompatTextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tvYourName;
      AppCompatTextView tvYourName = ViewBindings.findChildViewById(rootView, id);
      if (tvYourName == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or the cast throws after every child is found.
      return new ActivityFarmDetailBinding((FrameLayout) rootView, ivPlus, llPartnerIncome,
          rvIncomeList, toolbar, tvFarmName, tvPartnerName, tvPartnerTotal, tvTitle, tvTotal,
          tvTotalExpense, tvTotalIncome, tvYourName);
    }
    // Turns the id held when the block broke into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
