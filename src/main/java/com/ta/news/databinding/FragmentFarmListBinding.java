/*
 * Builds a typed view holder for fragment_farm_list: a FrameLayout root plus five child views held
 * in final public fields. inflate creates the views and hands the root to bind, which resolves
 * each id in order and throws on the first one not found, so every field of a returned instance is
 * set.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;

public final class FragmentFarmListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final RecyclerView rvFarmList;

  @NonNull
  public final AppCompatTextView tvTotalExpense;

  @NonNull
  public final AppCompatTextView tvTotalIncome;

  /**
   * Private, so an instance exists only after bind has found all five views.
   */
  private FragmentFarmListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat ivNoInternet, @NonNull AppCompatImageView ivPlus,
      @NonNull RecyclerView rvFarmList, @NonNull AppCompatTextView tvTotalExpense,
      @NonNull AppCompatTextView tvTotalIncome) {
    this.rootView = rootView;
    this.ivNoInternet = ivNoInternet;
    this.ivPlus = ivPlus;
    this.rvFarmList = rvFarmList;
    this.tvTotalExpense = tvTotalExpense;
    this.tvTotalIncome = tvTotalIncome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFarmListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the new root gets no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root itself, which bind needs;
    // attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_farm_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFarmListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // ivNoInternet is checked first and tvTotalIncome last; if only tvTotalIncome is missing, the
    // four earlier lookups all succeed before the exception names it.
    missingId: {
      id = R.id.ivNoInternet;
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.rvFarmList;
      RecyclerView rvFarmList = ViewBindings.findChildViewById(rootView, id);
      if (rvFarmList == null) {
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

      // rootView must be the FrameLayout root of this layout, or the cast throws
      // ClassCastException.
      return new FragmentFarmListBinding((FrameLayout) rootView, ivNoInternet, ivPlus, rvFarmList,
          tvTotalExpense, tvTotalIncome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
