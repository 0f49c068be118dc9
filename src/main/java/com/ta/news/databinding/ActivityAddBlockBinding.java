/*
 * Gives typed access to the activity_add_block layout: its LinearLayoutCompat root plus a submit
 * button, a message field, a title and a toolbar, each held in a final field. Both inflate methods
 * pass the inflated tree to bind. bind looks up every child and builds the object only when all
 * four are found, so a binding never holds a null view. If any child is missing, bind throws a
 * NullPointerException naming that child's id.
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

public final class ActivityAddBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnSubmit;

  @NonNull
  public final CEditText message;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddBlockBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton btnSubmit, @NonNull CEditText message, @NonNull CTextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.message = message;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build matching layout params. Attaching is left
    // to the check below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_add_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBlockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Children are checked in field order, and the first missing one ends the search, so only that
    // one is reported. For example, if btnSubmit is found but message is absent, id still holds
    // R.id.message when the break runs.
    missingId: {
      id = R.id.btnSubmit;
      CButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.message;
      CEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      return new ActivityAddBlockBinding((LinearLayoutCompat) rootView, btnSubmit, message, title,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
