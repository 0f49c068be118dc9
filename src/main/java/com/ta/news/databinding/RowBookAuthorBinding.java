/*
 * Binds one row_book_author layout: a LinearLayoutCompat root, which also serves as mainLayout,
 * holding a selection image and a name CTextView. The inflate overloads inflate the layout and
 * pass its root to bind, which casts the root, then finds the two children by id and either
 * returns the holder or throws a NullPointerException naming the first missing id.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowBookAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final AppCompatImageView selected;

  @NonNull
  public final CTextView tvName;

  private RowBookAuthorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat mainLayout, @NonNull AppCompatImageView selected,
      @NonNull CTextView tvName) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.selected = selected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBookAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no container to be applied against, and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBookAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the layout's root; if attachToParent is
    // true, parent is then required for addView.
    View root = inflater.inflate(R.layout.row_book_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBookAuthorBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it.
    int id;
    missingId: {
      // The root cast comes first, before any id is set; a root of the wrong type throws
      // ClassCastException, and that is fine because every break below comes after id has been
      // assigned.
      LinearLayoutCompat mainLayout = (LinearLayoutCompat) rootView;

      // selected is checked before tvName, so if both are absent the message names selected.
      id = R.id.selected;
      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.tvName;
      CTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RowBookAuthorBinding((LinearLayoutCompat) rootView, mainLayout, selected, tvName);
    }
    // id holds whichever lookup returned null, and getResourceName turns it into the full name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
