/*
 * Wraps the inflated activity_profile layout: a LinearLayoutCompat root plus one final field for
 * each required child view, so callers get typed references without doing their own lookups. Both
 * inflate overloads end in bind. bind resolves every child by ID, builds the object through the
 * private constructor, and throws if any child is absent. The only state is these view references,
 * set once and never reassigned.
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
import com.ta.news.controls.CTextView;

/**
 * Instances come only from bind, either directly or through inflate, so every field is non-null
 * before a caller can reach the object.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView, because bind assigns it the root itself instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayoutCompat activityNewsDetail;

  @NonNull
  public final CTextView edAddress;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayoutCompat llContact;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView spam;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvContactDetail;

  @NonNull
  public final CTextView tvEmail;

  @NonNull
  public final CTextView tvName;

  @NonNull
  public final CTextView tvTitle;

  @NonNull
  public final CTextView tvWhatsapp;

  /**
   * Private, so bind's null checks cannot be bypassed; the argument order must match bind's call,
   * which passes the root twice.
   */
  private ActivityProfileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityNewsDetail, @NonNull CTextView edAddress,
      @NonNull AppCompatImageView image, @NonNull LinearLayoutCompat llContact,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView spam,
      @NonNull Toolbar toolbar, @NonNull CTextView tvContactDetail, @NonNull CTextView tvEmail,
      @NonNull CTextView tvName, @NonNull CTextView tvTitle, @NonNull CTextView tvWhatsapp) {
    this.rootView = rootView;
    this.activityNewsDetail = activityNewsDetail;
    this.edAddress = edAddress;
    this.image = image;
    this.llContact = llContact;
    this.recyclerView = recyclerView;
    this.spam = spam;
    this.toolbar = toolbar;
    this.tvContactDetail = tvContactDetail;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvWhatsapp = tvWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the root element are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the new root rather than the parent; parent is
    // still supplied so the root's layout parameters are built for that container type.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The cast is the first step and throws ClassCastException before any child lookup if the
      // layout root is not a LinearLayoutCompat.
      LinearLayoutCompat activityNewsDetail = (LinearLayoutCompat) rootView;

      // Each step stores the ID in id before searching, so after a break id still names the view
      // that was not found; a view of another class under the ID fails the cast to the declared
      // type.
      id = R.id.edAddress;
      CTextView edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llContact;
      LinearLayoutCompat llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spam;
      AppCompatImageView spam = ViewBindings.findChildViewById(rootView, id);
      if (spam == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContactDetail;
      CTextView tvContactDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDetail == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      CTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      CTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWhatsapp;
      CTextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new ActivityProfileBinding((LinearLayoutCompat) rootView, activityNewsDetail,
          edAddress, image, llContact, recyclerView, spam, toolbar, tvContactDetail, tvEmail,
          tvName, tvTitle, tvWhatsapp);
    }
    // Reached only through a break; for example, if edAddress is found but image is absent, id
    // equals R.id.image and the name ends in id/image.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch is reported as a NullPointerException, so no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
