/*
 * Holds typed references to the views of the row_comment_current layout, whose root is a
 * LinearLayoutCompat. It has the same shape as RowCommentBinding, but its ids mostly carry a Cu
 * suffix and the WhatsApp view is ivWhatsApp. Both inflate overloads feed the inflated root into
 * bind, which finds seven child views by id and builds the binding through the private
 * constructor. A missing view makes bind throw, so a returned binding always has every field
 * filled.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowCommentCurrentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView cornerCu;

  @NonNull
  public final AppCompatImageView deleteCu;

  @NonNull
  public final AppCompatImageView ivWhatsApp;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CTextView tvDateCu;

  @NonNull
  public final CTextView tvDescriptionCu;

  @NonNull
  public final CTextView tvNameCu;

  private RowCommentCurrentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView cornerCu, @NonNull AppCompatImageView deleteCu,
      @NonNull AppCompatImageView ivWhatsApp, @NonNull RelativeLayout mainLayout,
      @NonNull CTextView tvDateCu, @NonNull CTextView tvDescriptionCu,
      @NonNull CTextView tvNameCu) {
    this.rootView = rootView;
    this.cornerCu = cornerCu;
    this.deleteCu = deleteCu;
    this.ivWhatsApp = ivWhatsApp;
    this.mainLayout = mainLayout;
    this.tvDateCu = tvDateCu;
    this.tvDescriptionCu = tvDescriptionCu;
    this.tvNameCu = tvNameCu;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root has no container layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in the inflate call itself; parent only shapes the layout
    // parameters. Attaching is done by the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_comment_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentCurrentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id just before its lookup. A break therefore leaves id naming the first
    // absent view, checked in the order cornerCu, deleteCu, ivWhatsApp, mainLayout, tvDateCu,
    // tvDescriptionCu, tvNameCu.
    missingId: {
      id = R.id.cornerCu;
      AppCompatImageView cornerCu = ViewBindings.findChildViewById(rootView, id);
      if (cornerCu == null) {
        break missingId;
      }

      id = R.id.deleteCu;
      AppCompatImageView deleteCu = ViewBindings.findChildViewById(rootView, id);
      if (deleteCu == null) {
        break missingId;
      }

      id = R.id.ivWhatsApp;
      AppCompatImageView ivWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsApp == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tvDateCu;
      CTextView tvDateCu = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCu == null) {
        break missingId;
      }

      id = R.id.tvDescriptionCu;
      CTextView tvDescriptionCu = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCu == null) {
        break missingId;
      }

      id = R.id.tvNameCu;
      CTextView tvNameCu = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCu == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast requires the root to be a
      // LinearLayoutCompat, otherwise a ClassCastException is thrown instead.
      return new RowCommentCurrentBinding((LinearLayoutCompat) rootView, cornerCu, deleteCu,
          ivWhatsApp, mainLayout, tvDateCu, tvDescriptionCu, tvNameCu);
    }
    // Uses the id left by the failed step. For example, if ivWhatsApp is absent, the exception
    // names R.id.ivWhatsApp, even when later views are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
