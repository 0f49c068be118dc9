/*
 * Maps the dialog_number_confirm layout onto six typed fields: a CEditText, a LinearLayoutCompat,
 * two CRadioButtons and two CTextViews. inflate creates the tree and passes its root to bind. bind
 * finds each child by id in a fixed order and builds the object only once all six are present. The
 * binding only holds these references; it sets no checked state, visibility or listener, so any
 * link between the two radio buttons and llOtherNumber belongs to the caller or the layout.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CRadioButton;
import com.ta.news.controls.CTextView;

public final class DialogNumberConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CEditText edMobileNumber;

  /**
   * A container view, not an input; the editable field is edMobileNumber.
   */
  @NonNull
  public final LinearLayoutCompat llOtherNumber;

  @NonNull
  public final CRadioButton myNumber;

  @NonNull
  public final CTextView otherDetails;

  @NonNull
  public final CRadioButton otherNumber;

  @NonNull
  public final CTextView tvPayNow;

  /**
   * Private constructor; bind calls it only after every argument has been checked for null.
   */
  private DialogNumberConfirmBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CEditText edMobileNumber, @NonNull LinearLayoutCompat llOtherNumber,
      @NonNull CRadioButton myNumber, @NonNull CTextView otherDetails,
      @NonNull CRadioButton otherNumber, @NonNull CTextView tvPayNow) {
    this.rootView = rootView;
    this.edMobileNumber = edMobileNumber;
    this.llOtherNumber = llOtherNumber;
    this.myNumber = myNumber;
    this.otherDetails = otherDetails;
    this.otherNumber = otherNumber;
    this.tvPayNow = tvPayNow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the LinearLayoutCompat root that bind needs;
    // the manual attach below requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_number_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups stop at the first absent view, so if both myNumber and tvPayNow are missing, only
    // myNumber appears in the error.
    missingId: {
      id = R.id.edMobileNumber;
      CEditText edMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edMobileNumber == null) {
        break missingId;
      }

      id = R.id.llOtherNumber;
      LinearLayoutCompat llOtherNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOtherNumber == null) {
        break missingId;
      }

      id = R.id.myNumber;
      CRadioButton myNumber = ViewBindings.findChildViewById(rootView, id);
      if (myNumber == null) {
        break missingId;
      }

      id = R.id.otherDetails;
      CTextView otherDetails = ViewBindings.findChildViewById(rootView, id);
      if (otherDetails == null) {
        break missingId;
      }

      id = R.id.otherNumber;
      CRadioButton otherNumber = ViewBindings.findChildViewById(rootView, id);
      if (otherNumber == null) {
        break missingId;
      }

      id = R.id.tvPayNow;
      CTextView tvPayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNow == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayoutCompat, otherwise this cast throws
      // ClassCastException.
      return new DialogNumberConfirmBinding((LinearLayoutCompat) rootView, edMobileNumber,
          llOtherNumber, myNumber, otherDetails, otherNumber, tvPayNow);
    }
    // Turns the id into a package:id/entry name so the exception identifies the view by its layout
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
