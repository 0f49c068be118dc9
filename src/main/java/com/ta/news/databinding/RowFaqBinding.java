/*
 * Gives typed access to the four child views of the row_faq layout, one of them a WebView, inside
 * a CardView root. The inflate methods build the tree and defer to bind, which looks up each child
 * by ID and fails with the missing view's resource name if one is absent; once built, every field
 * is final.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowFaqBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final WebView answer;

  @NonNull
  public final AppCompatImageView expand;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final CTextView question;

  /**
   * Only bind calls this, after the four lookups have all returned non-null views.
   */
  private RowFaqBinding(@NonNull CardView rootView, @NonNull WebView answer,
      @NonNull AppCompatImageView expand, @NonNull LinearLayoutCompat mainLayout,
      @NonNull CTextView question) {
    this.rootView = rootView;
    this.answer = answer;
    this.expand = expand;
    this.mainLayout = mainLayout;
    this.question = question;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so the value passed to bind is the
    // row rather than the parent. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFaqBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID.
    int id;
    // The lookup order is answer, expand, mainLayout, question; with both answer and question
    // missing, the message names only answer.
    missingId: {
      id = R.id.answer;
      WebView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.expand;
      AppCompatImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayoutCompat mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.question;
      CTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // Casting requires the root of row_faq to be a CardView.
      return new RowFaqBinding((CardView) rootView, answer, expand, mainLayout, question);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
