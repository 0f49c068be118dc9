/*
 * Gives typed access to every view of the location filter screen's layout, rooted at a
 * CoordinatorLayout. Either inflate method turns the layout resource into views and hands the root
 * to bind. bind looks up each required child by id and builds the holder only once all of them are
 * found; otherwise it throws, naming the first id it could not find. Callers then use getRoot as
 * the screen's content and reach the controls through the public final fields, which never change
 * after construction.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CCheckbox;
import com.ta.news.controls.CTextView;

/**
 * Instances exist only through bind, directly or by way of inflate, so every field below refers to
 * a view that was found in the same layout tree.
 */
public final class ActivityLocationFilterBinding implements ViewBinding {

  /**
   * Typed as CoordinatorLayout because bind casts the layout root to that class. getRoot returns
   * it unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnCancel;

  @NonNull
  public final LinearLayoutCompat btnSearch;

  /**
   * buy and sell are separate CCheckbox fields, so nothing in this holder keeps their checked
   * states in step with each other.
   */
  @NonNull
  public final CCheckbox buy;

  @NonNull
  public final CTextView district;

  @NonNull
  public final LinearLayoutCompat llType;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final AppCompatImageView nxDistrict;

  @NonNull
  public final AppCompatImageView nxTaluka;

  @NonNull
  public final AppCompatImageView nxVillage;

  @NonNull
  public final RelativeLayout rlDistrict;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final RelativeLayout rlTaluka;

  @NonNull
  public final RelativeLayout rlVillage;

  @NonNull
  public final CCheckbox sell;

  @NonNull
  public final CTextView state;

  @NonNull
  public final CTextView taluka;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvDistrict;

  @NonNull
  public final CTextView tvState;

  @NonNull
  public final CTextView tvTaluka;

  @NonNull
  public final CTextView tvType;

  @NonNull
  public final CTextView tvVillage;

  @NonNull
  public final CTextView village;

  /**
   * Only bind calls this constructor, and only after each view has been checked for null. The
   * argument order must match the call in bind exactly, because several parameters share a type
   * and a swap would still compile.
   */
  private ActivityLocationFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat btnCancel, @NonNull LinearLayoutCompat btnSearch,
      @NonNull CCheckbox buy, @NonNull CTextView district, @NonNull LinearLayoutCompat llType,
      @NonNull AppCompatImageView next, @NonNull AppCompatImageView nxDistrict,
      @NonNull AppCompatImageView nxTaluka, @NonNull AppCompatImageView nxVillage,
      @NonNull RelativeLayout rlDistrict, @NonNull RelativeLayout rlState,
      @NonNull RelativeLayout rlTaluka, @NonNull RelativeLayout rlVillage, @NonNull CCheckbox sell,
      @NonNull CTextView state, @NonNull CTextView taluka, @NonNull CTextView title,
      @NonNull Toolbar toolbar, @NonNull CTextView tvDistrict, @NonNull CTextView tvState,
      @NonNull CTextView tvTaluka, @NonNull CTextView tvType, @NonNull CTextView tvVillage,
      @NonNull CTextView village) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSearch = btnSearch;
    this.buy = buy;
    this.district = district;
    this.llType = llType;
    this.next = next;
    this.nxDistrict = nxDistrict;
    this.nxTaluka = nxTaluka;
    this.nxVillage = nxVillage;
    this.rlDistrict = rlDistrict;
    this.rlState = rlState;
    this.rlTaluka = rlTaluka;
    this.rlVillage = rlVillage;
    this.sell = sell;
    this.state = state;
    this.taluka = taluka;
    this.title = title;
    this.toolbar = toolbar;
    this.tvDistrict = tvDistrict;
    this.tvState = tvState;
    this.tvTaluka = tvTaluka;
    this.tvType = tvType;
    this.tvVillage = tvVillage;
    this.village = village;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is returned detached and gets no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, because LayoutInflater returns the parent rather than the new
    // root when asked to attach, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_location_filter, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, and the message below uses it.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path, so
    // later views are not looked up at all. For example, if btn_search is absent, the break
    // happens with id equal to R.id.btn_search.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches beneath rootView for the id and returns null when it finds
      // nothing. That null is the only signal checked here.
      LinearLayoutCompat btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_search;
      LinearLayoutCompat btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.buy;
      CCheckbox buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.district;
      CTextView district = ViewBindings.findChildViewById(rootView, id);
      if (district == null) {
        break missingId;
      }

      id = R.id.llType;
      LinearLayoutCompat llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nxDistrict;
      AppCompatImageView nxDistrict = ViewBindings.findChildViewById(rootView, id);
      if (nxDistrict == null) {
        break missingId;
      }

      id = R.id.nxTaluka;
      AppCompatImageView nxTaluka = ViewBindings.findChildViewById(rootView, id);
      if (nxTaluka == null) {
        break missingId;
      }

      id = R.id.nxVillage;
      AppCompatImageView nxVillage = ViewBindings.findChildViewById(rootView, id);
      if (nxVillage == null) {
        break missingId;
      }

      id = R.id.rlDistrict;
      RelativeLayout rlDistrict = ViewBindings.findChildViewById(rootView, id);
      if (rlDistrict == null) {
        break missingId;
      }

      id = R.id.rlState;
      RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.rlTaluka;
      RelativeLayout rlTaluka = ViewBindings.findChildViewById(rootView, id);
      if (rlTaluka == null) {
        break missingId;
      }

      id = R.id.rlVillage;
      RelativeLayout rlVillage = ViewBindings.findChildViewById(rootView, id);
      if (rlVillage == null) {
        break missingId;
      }

      id = R.id.sell;
      CCheckbox sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      id = R.id.state;
      CTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.taluka;
      CTextView taluka = ViewBindings.findChildViewById(rootView, id);
      if (taluka == null) {
        break missingId;
      }

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx Toolbar, so the layout must use that class under this id, or the
      // assignment fails with a ClassCastException rather than a null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      CTextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tvState;
      CTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTaluka;
      CTextView tvTaluka = ViewBindings.findChildViewById(rootView, id);
      if (tvTaluka == null) {
        break missingId;
      }

      id = R.id.tvType;
      CTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvVillage;
      CTextView tvVillage = ViewBindings.findChildViewById(rootView, id);
      if (tvVillage == null) {
        break missingId;
      }

      id = R.id.village;
      CTextView village = ViewBindings.findChildViewById(rootView, id);
      if (village == null) {
        break missingId;
      }

      // Casting rootView to CoordinatorLayout throws ClassCastException if bind is handed a view
      // that is not this layout's root. The caller must therefore pass the view produced from
      // activity_location_filter.
      return new ActivityLocationFilterBinding((CoordinatorLayout) rootView, btnCancel, btnSearch,
          buy, district, llType, next, nxDistrict, nxTaluka, nxVillage, rlDistrict, rlState,
          rlTaluka, rlVillage, sell, state, taluka, title, toolbar, tvDistrict, tvState, tvTaluka,
          tvType, tvVillage, village);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry. A
    // missing tvType, for instance, yields a name ending in id/tvType.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers are not forced to handle it. A
    // layout lacking any of the listed ids fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
