/*
 * Maps the activity_comment layout to typed fields: two checkboxes, a banner container, the send
 * button and comment field, a list, a title and a toolbar. inflate builds the tree and defers to
 * bind, which resolves eight children by ID one after another and constructs the binding only when
 * none is missing. Otherwise bind throws a NullPointerException naming the first unresolved ID, so
 * a partial binding never exists.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CCheckbox;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CCheckbox allowComments;

  @NonNull
  public final LinearLayoutCompat bannerContainer;

  @NonNull
  public final AppCompatImageView btnSend;

  @NonNull
  public final CEditText edComment;

  @NonNull
  public final CCheckbox notification;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root plus eight children in the same order bind finds them; each argument has
   * already been checked non-null.
   */
  private ActivityCommentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CCheckbox allowComments, @NonNull LinearLayoutCompat bannerContainer,
      @NonNull AppCompatImageView btnSend, @NonNull CEditText edComment,
      @NonNull CCheckbox notification, @NonNull RecyclerView recyclerView,
      @NonNull CTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.allowComments = allowComments;
    this.bannerContainer = bannerContainer;
    this.btnSend = btnSend;
    this.edComment = edComment;
    this.notification = notification;
    this.recyclerView = recyclerView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: it passes a null parent and false, so the returned root is unattached and
    // sized without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null and throws a
    // NullPointerException. The flag is honoured only after inflation, so bind always sees the
    // layout root.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allowComments;
      CCheckbox allowComments = ViewBindings.findChildViewById(rootView, id);
      if (allowComments == null) {
        break missingId;
      }

      // The message comes from getResourceName, so a missing banner_container is reported by that
      // resource name, not by the field name bannerContainer.
      id = R.id.banner_container;
      LinearLayoutCompat bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ed_comment;
      CEditText edComment = ViewBindings.findChildViewById(rootView, id);
      if (edComment == null) {
        break missingId;
      }

      id = R.id.notification;
      CCheckbox notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      return new ActivityCommentBinding((LinearLayoutCompat) rootView, allowComments,
          bannerContainer, btnSend, edComment, notification, recyclerView, title, toolbar);
    }
    // getResourceName yields the full resource name. When the send button is absent, the message
    // is "Missing required view with ID: " followed by a name ending in id/btn_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
