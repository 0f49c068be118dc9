/*
 * Binds the new-question-add layout's submit button, description field, two image lists, record
 * icon, title, toolbar and category label to typed final fields. inflate creates the layout and
 * passes its root to bind. bind looks up these eight views by id in order and throws with the
 * resource name of the first one absent. When all eight are found, bind hands them to the private
 * constructor together with the root cast to LinearLayoutCompat.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class ActivityNewQuestionAddBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It is cast from the view passed to bind rather than looked up.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The eight public fields below are each non-null once bind returns, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final CButton btnNext;

  @NonNull
  public final CEditText edDescription;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final RecyclerView oldImages;

  @NonNull
  public final ImageView recordDescription;

  @NonNull
  public final CTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CTextView tvCategory;

  private ActivityNewQuestionAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton btnNext, @NonNull CEditText edDescription, @NonNull RecyclerView images,
      @NonNull RecyclerView oldImages, @NonNull ImageView recordDescription,
      @NonNull CTextView title, @NonNull Toolbar toolbar, @NonNull CTextView tvCategory) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edDescription = edDescription;
    this.images = images;
    this.oldImages = oldImages;
    this.recordDescription = recordDescription;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewQuestionAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewQuestionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the root is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_question_add, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewQuestionAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup writes id before searching, so when the block is left, id names exactly the
      // view that failed.
      id = R.id.btn_next;
      CButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The resource id here is ed_description while the field is edDescription, unlike the
      // post-add layout, which uses edDescription for both. Each layout's own id must be used.
      id = R.id.ed_description;
      CEditText edDescription = ViewBindings.findChildViewById(rootView, id);
      if (edDescription == null) {
        break missingId;
      }

      id = R.id.images;
      // The result is cast to RecyclerView on assignment, so a view with this id but another type
      // throws a ClassCastException rather than taking the missing-id path.
      RecyclerView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.oldImages;
      RecyclerView oldImages = ViewBindings.findChildViewById(rootView, id);
      if (oldImages == null) {
        break missingId;
      }

      id = R.id.recordDescription;
      ImageView recordDescription = ViewBindings.findChildViewById(rootView, id);
      if (recordDescription == null) {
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

      // Another case where the id (tv_category) and the field name (tvCategory) differ. This is
      // the last lookup, so it is reported only when the other seven were all found.
      id = R.id.tv_category;
      CTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a
      // LinearLayoutCompat, even though every child lookup succeeded.
      return new ActivityNewQuestionAddBinding((LinearLayoutCompat) rootView, btnNext,
          edDescription, images, oldImages, recordDescription, title, toolbar, tvCategory);
    }
    // Reached only through a break from a failed lookup, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name, rather than a null result, ensures a
    // caller never gets a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
