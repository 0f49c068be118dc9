/*
 * Binds one row_blogs layout whose root is a CardView, exposing an image, a description and a
 * title as typed fields, with the root exposed twice, as getRoot and as mainLayout. Both inflate
 * overloads inflate the layout and delegate to bind, which finds the three children by id in order
 * and either builds the holder or throws a NullPointerException naming the first missing id.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowBlogsBinding implements ViewBinding {
  /**
   * getRoot returns this with the narrower CardView type instead of View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView bookImage;

  @NonNull
  public final CTextView description;

  /**
   * The same object as rootView, since bind assigns it from the root itself.
   */
  @NonNull
  public final CardView mainLayout;

  @NonNull
  public final CTextView title;

  private RowBlogsBinding(@NonNull CardView rootView, @NonNull AppCompatImageView bookImage,
      @NonNull CTextView description, @NonNull CardView mainLayout, @NonNull CTextView title) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.description = description;
    this.mainLayout = mainLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBlogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBlogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only shapes the root's layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.row_blogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBlogsBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it.
    int id;
    missingId: {
      // The id is set before each lookup so that the break carries it to the error message.
      id = R.id.bookImage;
      AppCompatImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.description;
      CTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This cast sits between lookups but cannot break out: a non-CardView root throws
      // ClassCastException here, after bookImage and description were found and before title is
      // checked.
      CardView mainLayout = (CardView) rootView;

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowBlogsBinding((CardView) rootView, bookImage, description, mainLayout, title);
    }
    // For example, a layout lacking title leaves id equal to R.id.title, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
