/*
 * Binds the row_state layout, whose root CardView doubles as mainLayout, and looks up its tvTitle
 * text view. Both inflate overloads end in bind. bind checks that tvTitle is present and either
 * builds the holder or throws a NullPointerException naming the missing id. rootView and
 * mainLayout therefore always refer to the same CardView.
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

public final class RowStateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView mainLayout;

  @NonNull
  public final CTextView tvTitle;

  private RowStateBinding(@NonNull CardView rootView, @NonNull CardView mainLayout,
      @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for layout params but not attached. Attachment happens
    // only through the addView call below.
    View root = inflater.inflate(R.layout.row_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taking mainLayout from the root means only tvTitle can be missing. A root that is not a
      // CardView fails here with ClassCastException.
      CardView mainLayout = (CardView) rootView;

      // id is assigned before the lookup so that the break needs no extra assignment.
      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowStateBinding((CardView) rootView, mainLayout, tvTitle);
    }
    // This is reached only through the break, with id still equal to R.id.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
