/*
 * Wraps the fragment_mandi_price layout, whose root is a LinearLayoutCompat, and exposes seven of
 * its child views through final public fields. inflate builds the view tree and passes its root to
 * bind. bind resolves the ids one after another and either constructs the binding or throws,
 * naming the first absent view, so no field of a returned binding is null.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class FragmentMandiPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat bannerContainer;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final FrameLayout btnFilter;

  @NonNull
  public final AppCompatImageView count;

  @NonNull
  public final CEditText edSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView textView;

  private FragmentMandiPriceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat bannerContainer, @NonNull AppCompatImageView btnCancel,
      @NonNull FrameLayout btnFilter, @NonNull AppCompatImageView count,
      @NonNull CEditText edSearch, @NonNull RecyclerView recyclerView,
      @NonNull CTextView textView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnCancel = btnCancel;
    this.btnFilter = btnFilter;
    this.count = count;
    this.edSearch = edSearch;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  /**
   * Hands back the LinearLayoutCompat root that bind was given.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMandiPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMandiPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root rather than the parent; attaching is
    // handled separately below.
    View root = inflater.inflate(R.layout.fragment_mandi_price, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMandiPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The layout id is banner_container though the field is bannerContainer; this line is where
      // the two names meet.
      id = R.id.banner_container;
      LinearLayoutCompat bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      FrameLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.count;
      // count is looked up as an AppCompatImageView; a view with this id but of another class
      // fails with ClassCastException on this assignment instead of the missing-view exception.
      AppCompatImageView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.edSearch;
      CEditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      CTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root of the bound view is a
      // LinearLayoutCompat.
      return new FragmentMandiPriceBinding((LinearLayoutCompat) rootView, bannerContainer, btnCancel,
          btnFilter, count, edSearch, recyclerView, textView);
    }
    // getResourceName gives the full package:type/name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
