/*
 * Binds the row_spam_category layout. Its root LinearLayoutCompat also serves as mainLayout, and
 * its tvTitle text view is looked up among the root's descendants. The inflate overloads build the
 * view tree and hand it to bind. bind returns a holder only when tvTitle is found and otherwise
 * throws an exception naming the missing id.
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
import com.ta.news.controls.CTextView;

public final class RowSpamCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final CTextView tvTitle;

  private RowSpamCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat mainLayout, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpamCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpamCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // params; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.row_spam_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpamCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mainLayout is the root itself, not a lookup, so it cannot be missing. The cast throws
      // ClassCastException if the layout's root has another type.
      LinearLayoutCompat mainLayout = (LinearLayoutCompat) rootView;

      // id is set before the lookup so that, if tvTitle is absent, the break below already carries
      // the id to report.
      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowSpamCategoryBinding((LinearLayoutCompat) rootView, mainLayout, tvTitle);
    }
    // getResourceName turns the integer id into its full resource name, so the
    // NullPointerException message identifies the missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
