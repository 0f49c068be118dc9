/*
 * Binds the activity_spam layout: a LinearLayoutCompat root and nine required children, including
 * a submit button, a checkbox, an editable message and several text views. inflate creates the
 * tree, optionally attaches it to a parent, and passes the root to bind. bind resolves each child
 * by ID and either returns a fully populated binding or throws, naming the first absent view.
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
import com.ta.news.controls.CCheckbox;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

/**
 * Obtainable only through bind, so all ten view fields are non-null on every instance.
 */
public final class ActivitySpamBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnSubmit;

  @NonNull
  public final CCheckbox cbTerms;

  @NonNull
  public final CEditText message;

  @NonNull
  public final CTextView selectReason;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvAuthor;

  @NonNull
  public final CTextView tvDescription;

  @NonNull
  public final CTextView tvTitle;

  /**
   * Private, so construction always follows bind's checks; argument order must match the return in
   * bind.
   */
  private ActivitySpamBinding(@NonNull LinearLayoutCompat rootView, @NonNull CButton btnSubmit,
      @NonNull CCheckbox cbTerms, @NonNull CEditText message, @NonNull CTextView selectReason,
      @NonNull CTextView title, @NonNull Toolbar toolbar, @NonNull CTextView tvAuthor,
      @NonNull CTextView tvDescription, @NonNull CTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbTerms = cbTerms;
    this.message = message;
    this.selectReason = selectReason;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAuthor = tvAuthor;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied as layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the new root instead of the parent; the parent only shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.activity_spam, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpamBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A break from any check below skips the return and falls through to the throw, with id set to
    // the view that was not found.
    missingId: {
      id = R.id.btnSubmit;
      CButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      CCheckbox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.message;
      CEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.selectReason;
      CTextView selectReason = ViewBindings.findChildViewById(rootView, id);
      if (selectReason == null) {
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

      id = R.id.tvAuthor;
      CTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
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

      // Reached only when all nine lookups succeed; the root cast comes last, so a missing child
      // is reported before a wrong root type.
      return new ActivitySpamBinding((LinearLayoutCompat) rootView, btnSubmit, cbTerms, message,
          selectReason, title, toolbar, tvAuthor, tvDescription, tvTitle);
    }
    // For example, if btnSubmit and cbTerms are found but message is not, id equals R.id.message
    // and the name ends in id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
