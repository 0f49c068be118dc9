/*
 * Holds typed references to the views of the new-post-add layout so callers can reach each control
 * without searching the tree themselves. Either inflate overload creates the layout and passes its
 * root to bind. bind looks up every required child by id in a fixed order and stops at the first
 * one it cannot find, throwing an exception that names that id. If every lookup succeeds, it
 * builds the object through the private constructor. All references are final and set once, so an
 * instance reflects the view tree as it was at bind time.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CCheckbox;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CRadioButton;
import com.ta.news.controls.CTextView;

/**
 * The constructor is private, so instances come only from bind, either called directly or through
 * inflate. Each public field is therefore non-null once the object exists.
 */
public final class ActivityNewPostAddBinding implements ViewBinding {
  /**
   * The view the layout was bound from; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CCheckbox allowComments;

  @NonNull
  public final CButton btnNext;

  @NonNull
  public final CRadioButton buy;

  @NonNull
  public final CEditText edApproxPrice;

  @NonNull
  public final CEditText edDescription;

  @NonNull
  public final CTextView edDistrict;

  @NonNull
  public final CTextView edState;

  @NonNull
  public final CTextView edTaluka;

  @NonNull
  public final CEditText edTitle;

  @NonNull
  public final CTextView edVillage;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final RecyclerView oldImages;

  @NonNull
  public final ImageView recordDescription;

  @NonNull
  public final ImageView recordTitle;

  @NonNull
  public final CRadioButton sell;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvCategory;

  @NonNull
  public final RadioGroup type;

  private ActivityNewPostAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CCheckbox allowComments, @NonNull CButton btnNext, @NonNull CRadioButton buy,
      @NonNull CEditText edApproxPrice, @NonNull CEditText edDescription,
      @NonNull CTextView edDistrict, @NonNull CTextView edState, @NonNull CTextView edTaluka,
      @NonNull CEditText edTitle, @NonNull CTextView edVillage, @NonNull RecyclerView images,
      @NonNull RecyclerView oldImages, @NonNull ImageView recordDescription,
      @NonNull ImageView recordTitle, @NonNull CRadioButton sell, @NonNull CTextView title,
      @NonNull Toolbar toolbar, @NonNull CTextView tvCategory, @NonNull RadioGroup type) {
    this.rootView = rootView;
    this.allowComments = allowComments;
    this.btnNext = btnNext;
    this.buy = buy;
    this.edApproxPrice = edApproxPrice;
    this.edDescription = edDescription;
    this.edDistrict = edDistrict;
    this.edState = edState;
    this.edTaluka = edTaluka;
    this.edTitle = edTitle;
    this.edVillage = edVillage;
    this.images = images;
    this.oldImages = oldImages;
    this.recordDescription = recordDescription;
    this.recordTitle = recordTitle;
    this.sell = sell;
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
  public static ActivityNewPostAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPostAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can build layout params for the root.
    // Attachment is done separately below, so inflation itself never attaches the root.
    View root = inflater.inflate(R.layout.activity_new_post_add, parent, false);
    // A non-null parent is required when attachToParent is true, otherwise addView throws a
    // NullPointerException. The root is added before bind, so binding works on an already attached
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required id is absent, so a layout that drops a view fails here at
    // inflation time rather than later at first use.
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere. The root must be a LinearLayoutCompat,
   * because the cast in the return statement throws a ClassCastException otherwise.
   */
  @NonNull
  public static ActivityNewPostAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.allowComments;
      // findChildViewById is generic, so its result is cast to CCheckbox on assignment. A view
      // with this id but a different type throws a ClassCastException instead of taking the
      // missing-id path.
      CCheckbox allowComments = ViewBindings.findChildViewById(rootView, id);
      if (allowComments == null) {
        break missingId;
      }

      // The field name and the resource id differ here (btnNext against btn_next), so the id must
      // be checked against the layout, not derived from the field name.
      id = R.id.btn_next;
      CButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.buy;
      CRadioButton buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.edApproxPrice;
      CEditText edApproxPrice = ViewBindings.findChildViewById(rootView, id);
      if (edApproxPrice == null) {
        break missingId;
      }

      id = R.id.edDescription;
      CEditText edDescription = ViewBindings.findChildViewById(rootView, id);
      if (edDescription == null) {
        break missingId;
      }

      id = R.id.edDistrict;
      CTextView edDistrict = ViewBindings.findChildViewById(rootView, id);
      if (edDistrict == null) {
        break missingId;
      }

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

      id = R.id.edTitle;
      CEditText edTitle = ViewBindings.findChildViewById(rootView, id);
      if (edTitle == null) {
        break missingId;
      }

      id = R.id.edVillage;
      CTextView edVillage = ViewBindings.findChildViewById(rootView, id);
      if (edVillage == null) {
        break missingId;
      }

      id = R.id.images;
      RecyclerView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.oldImages;
      RecyclerView oldImages = ViewBindings.findChildViewById(rootView, id);
      if (oldImages == null) {
        break missingId;
      }

      id = R.id.recordDescription;
      ImageView recordDescription = ViewBindings.findChildViewById(rootView, id);
      if (recordDescription == null) {
        break missingId;
      }

      id = R.id.recordTitle;
      ImageView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.sell;
      CRadioButton sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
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

      // This is the last lookup. Because lookups run in this order and stop at the first failure,
      // if both buy and type were missing the exception would name buy.
      id = R.id.type;
      RadioGroup type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so all constructor arguments meet their
      // NonNull annotations.
      return new ActivityNewPostAddBinding((LinearLayoutCompat) rootView, allowComments, btnNext,
          buy, edApproxPrice, edDescription, edDistrict, edState, edTaluka, edTitle, edVillage,
          images, oldImages, recordDescription, recordTitle, sell, title, toolbar, tvCategory,
          type);
    }
    // Runs only after a break, so id still holds the id whose lookup failed. For example, if the
    // title lookup failed, getResourceName returns the full name for R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
