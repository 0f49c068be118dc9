/*
 * Gives typed access to the four child views of the notification-detail layout. inflate builds the
 * layout and passes its root to bind, which finds each child by ID and then either constructs the
 * binding or throws, naming the first missing ID.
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
import com.ta.news.controls.CTextView;

public final class ActivityNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnDelete;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvDescription;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Private; reached only from bind after all four lookups have returned non-null views.
   */
  private ActivityNotificationDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton btnDelete, @NonNull Toolbar toolbar, @NonNull CTextView tvDescription,
      @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent to get layout parameters, but adds the root to parent only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The order of lookups decides which ID is reported: if both toolbar and tvTitle were absent,
    // id would hold R.id.toolbar at the break and only that name would appear.
    missingId: {
      id = R.id.btnDelete;
      CButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      CTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivityNotificationDetailBinding((LinearLayoutCompat) rootView, btnDelete,
          toolbar, tvDescription, tvTitle);
    }
    // Converts the stored ID into its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
