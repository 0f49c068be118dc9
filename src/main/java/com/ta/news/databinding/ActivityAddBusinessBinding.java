/*
 * Gives typed access to the activity_add_business layout: its LinearLayoutCompat root, an add
 * button, four edit fields (name, contact person, mobile and address), a title and a toolbar. Each
 * is held in a final field set once by the private constructor. Instances come only from inflate
 * or bind. inflate builds the view tree and hands it to bind, which resolves all seven children
 * and throws a NullPointerException naming the first one the layout lacks.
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
import com.ta.news.controls.CButton;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class ActivityAddBusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnAdd;

  @NonNull
  public final CEditText edAddressfield;

  @NonNull
  public final CEditText edContactPerson;

  @NonNull
  public final CEditText edMobilefield;

  @NonNull
  public final CEditText edName;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddBusinessBinding(@NonNull LinearLayoutCompat rootView, @NonNull CButton btnAdd,
      @NonNull CEditText edAddressfield, @NonNull CEditText edContactPerson,
      @NonNull CEditText edMobilefield, @NonNull CEditText edName, @NonNull CTextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.edAddressfield = edAddressfield;
    this.edContactPerson = edContactPerson;
    this.edMobilefield = edMobilefield;
    this.edName = edName;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching is supplied, so the returned root carries no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only derives layout params from parent. The
    // explicit addView below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.activity_add_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBusinessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookup order is btnAdd, edAddressfield, edContactPerson, edMobilefield, edName, title,
    // toolbar. If edMobilefield and title were both absent, the break would happen at
    // edMobilefield, and only that name would reach the message.
    missingId: {
      id = R.id.btnAdd;
      CButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.edAddressfield;
      CEditText edAddressfield = ViewBindings.findChildViewById(rootView, id);
      if (edAddressfield == null) {
        break missingId;
      }

      id = R.id.edContactPerson;
      CEditText edContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (edContactPerson == null) {
        break missingId;
      }

      id = R.id.edMobilefield;
      CEditText edMobilefield = ViewBindings.findChildViewById(rootView, id);
      if (edMobilefield == null) {
        break missingId;
      }

      id = R.id.edName;
      CEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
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

      // The cast assumes the layout's top element is a LinearLayoutCompat. Any other root type
      // raises ClassCastException here rather than the missing-id error.
      return new ActivityAddBusinessBinding((LinearLayoutCompat) rootView, btnAdd, edAddressfield,
          edContactPerson, edMobilefield, edName, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
