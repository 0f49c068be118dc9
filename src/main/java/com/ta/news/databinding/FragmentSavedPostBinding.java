/*
 * Wraps the saved-post layout: a FrameLayout root with four required children, an ivNoInternet
 * container, a warning image, a RecyclerView and a CTextView message. inflate builds the tree from
 * R.layout.fragment_saved_post and passes it to bind, which checks each child by ID and type. bind
 * verifies only IDs and types, not which layout the tree came from. Any tree whose root is a
 * FrameLayout and that holds these four IDs with these types would be accepted.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class FragmentSavedPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat ivNoInternet;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView tvMessage;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private FragmentSavedPostBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat ivNoInternet, @NonNull AppCompatImageView ivWarning,
      @NonNull RecyclerView recyclerView, @NonNull CTextView tvMessage) {
    this.rootView = rootView;
    this.ivNoInternet = ivNoInternet;
    this.ivWarning = ivWarning;
    this.recyclerView = recyclerView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the concrete FrameLayout rather than ViewBinding's plain View.
    return rootView;
  }

  @NonNull
  public static FragmentSavedPostBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams. The root is attached below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_saved_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedPostBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // The first null lookup ends the block. If both ivWarning and tvMessage are absent, only
    // ivWarning is reported.
    missingId: {
      id = R.id.ivNoInternet;
      // A matching ID on a view of another class makes this assignment throw ClassCastException.
      LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      CTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The tree's root must be a FrameLayout, or this cast throws.
      return new FragmentSavedPostBinding((FrameLayout) rootView, ivNoInternet, ivWarning,
          recyclerView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
