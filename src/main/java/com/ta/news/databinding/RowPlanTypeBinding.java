/*
 * Binds the row_plan_type layout, a LinearLayoutCompat root with a RecyclerView of plans and two
 * text views, to typed fields. inflate creates the view tree and calls bind. bind reuses the root
 * as mainLayout, then requires rvPlans, tvDetails and tvTitle, throwing on the first one that is
 * absent.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowPlanTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final CTextView tvDetails;

  @NonNull
  public final CTextView tvTitle;

  private RowPlanTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat mainLayout, @NonNull RecyclerView rvPlans,
      @NonNull CTextView tvDetails, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.rvPlans = rvPlans;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlanTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params, but the inflater does not attach
    // it. With attachToParent true the root is added by hand, so the parent must not be null.
    View root = inflater.inflate(R.layout.row_plan_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlanTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as mainLayout, so both fields hold the same object and the root must be a
      // LinearLayoutCompat.
      LinearLayoutCompat mainLayout = (LinearLayoutCompat) rootView;

      id = R.id.rvPlans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      CTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowPlanTypeBinding((LinearLayoutCompat) rootView, mainLayout, rvPlans, tvDetails,
          tvTitle);
    }
    // Only a break reaches here, with id set to the lookup that returned null, for example
    // R.id.tvDetails when rvPlans was found but tvDetails was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
