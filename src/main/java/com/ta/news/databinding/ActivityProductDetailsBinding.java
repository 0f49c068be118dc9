/*
 * Gives typed access to the ten child views of the product-details layout, among them a ViewPager
 * and a CircleIndicator. The inflate methods inflate the layout and hand its root to bind. bind
 * resolves every child by ID in a fixed order and only then calls the private constructor, so a
 * binding never holds a null view. If a child is absent, bind throws instead, naming that ID.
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
import androidx.viewpager.widget.ViewPager;

import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CTextView;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityProductDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton contact;

  /**
   * Only a reference to the CircleIndicator; the binding does not link it to viewPager, so callers
   * must do that.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvContactDetail;

  @NonNull
  public final CTextView tvLocation;

  @NonNull
  public final CTextView tvProductDesc;

  @NonNull
  public final CTextView tvProductName;

  @NonNull
  public final CTextView tvProductPrice;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Only a reference to the ViewPager; the binding sets no adapter on it.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; called only from bind after every lookup has succeeded.
   */
  private ActivityProductDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton contact, @NonNull CircleIndicator indicator, @NonNull Toolbar toolbar,
      @NonNull CTextView tvContactDetail, @NonNull CTextView tvLocation,
      @NonNull CTextView tvProductDesc, @NonNull CTextView tvProductName,
      @NonNull CTextView tvProductPrice, @NonNull CTextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contact = contact;
    this.indicator = indicator;
    this.toolbar = toolbar;
    this.tvContactDetail = tvContactDetail;
    this.tvLocation = tvLocation;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root that was given to bind, cast to LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent set to false.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation; the root is added to it only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in this fixed order, and the first null breaks out with id set to that view's
    // ID. For example, a layout lacking only viewPager passes the nine earlier checks and reports
    // id/viewPager.
    missingId: {
      id = R.id.contact;
      CButton contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContactDetail;
      CTextView tvContactDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetail == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      CTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvProductDesc;
      CTextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      CTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      CTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityProductDetailsBinding((LinearLayoutCompat) rootView, contact, indicator,
          toolbar, tvContactDetail, tvLocation, tvProductDesc, tvProductName, tvProductPrice,
          tvTitle, viewPager);
    }
    // getResourceName yields the package:type/name form of the stored ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return contract; the message carries only the first missing
    // view, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
