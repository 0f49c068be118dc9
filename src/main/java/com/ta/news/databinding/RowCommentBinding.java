/*
 * Holds typed references to the views of the row_comment layout, whose root is a
 * LinearLayoutCompat. Callers can inflate the layout through either inflate overload, or pass a
 * view that is already inflated to bind. Both paths end in bind, which looks up seven child views
 * by id and passes them to the private constructor. Every field is set once there and is non-null
 * afterwards, or bind throws instead of returning.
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

public final class RowCommentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, so getRoot returns the row's top view and not one of
   * the child views.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView corner;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CTextView tvDate;

  @NonNull
  public final CTextView tvDescription;

  @NonNull
  public final CTextView tvName;

  @NonNull
  public final AppCompatImageView whatsApp;

  private RowCommentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView corner, @NonNull AppCompatImageView delete,
      @NonNull RelativeLayout mainLayout, @NonNull CTextView tvDate,
      @NonNull CTextView tvDescription, @NonNull CTextView tvName,
      @NonNull AppCompatImageView whatsApp) {
    this.rootView = rootView;
    this.corner = corner;
    this.delete = delete;
    this.mainLayout = mainLayout;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.whatsApp = whatsApp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout parameters, and addView
    // attaches the root afterwards. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.row_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found, in the order corner, delete, mainLayout, tvDate, tvDescription, tvName, whatsApp.
    missingId: {
      id = R.id.corner;
      AppCompatImageView corner = ViewBindings.findChildViewById(rootView, id);
      if (corner == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tvDate;
      CTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      CTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      CTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.whatsApp;
      AppCompatImageView whatsApp = ViewBindings.findChildViewById(rootView, id);
      if (whatsApp == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a root of any other type fails here with
      // ClassCastException rather than with the missing-view message.
      return new RowCommentBinding((LinearLayoutCompat) rootView, corner, delete, mainLayout,
          tvDate, tvDescription, tvName, whatsApp);
    }
    // Converts the numeric id into its resource name for the message. For example, if only delete
    // is absent, corner passes, id is left at R.id.delete, and the message ends with that id's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
