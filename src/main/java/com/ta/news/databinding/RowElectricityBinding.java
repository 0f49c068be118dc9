/*
 * Holds typed references to the views of the row_electricity layout, whose root is a CardView.
 * Either inflate overload inflates the layout and calls bind. bind finds four text views by id and
 * uses the root itself as mainLayout. When all four are found, the private constructor stores
 * them; otherwise bind throws naming the first one missing.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowElectricityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CTextView address;

  @NonNull
  public final CardView mainLayout;

  @NonNull
  public final CTextView mobileNumber;

  @NonNull
  public final CTextView name;

  @NonNull
  public final CTextView time;

  private RowElectricityBinding(@NonNull CardView rootView, @NonNull CTextView address,
      @NonNull CardView mainLayout, @NonNull CTextView mobileNumber, @NonNull CTextView name,
      @NonNull CTextView time) {
    this.rootView = rootView;
    this.address = address;
    this.mainLayout = mainLayout;
    this.mobileNumber = mobileNumber;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowElectricityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: no container layout parameters are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowElectricityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching never happens inside the inflate call; addView does it when requested. That step
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_electricity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowElectricityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order address, mobileNumber, name, time. Each sets id first, so breaking
    // out reports the earliest absent view.
    missingId: {
      id = R.id.address;
      CTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The root is reused as mainLayout instead of being looked up. id keeps the value
      // R.id.address from the step before, and a non-CardView root throws ClassCastException here.
      CardView mainLayout = (CardView) rootView;

      id = R.id.mobileNumber;
      CTextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.name;
      CTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      CTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // mainLayout and rootView are the same CardView, so getRoot and mainLayout refer to one
      // view.
      return new RowElectricityBinding((CardView) rootView, address, mainLayout, mobileNumber, name,
          time);
    }
    // Resolves the leftover id to its resource name. For example, if only time is missing, the
    // first three lookups pass and the message ends with the name of R.id.time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
