/*
 * Holds typed references to the views of the row_content_post layout, whose root is a CardView.
 * Both inflate overloads lead into bind. bind looks up eight child views by id, including a
 * RecyclerView for media and a read-more text view, and also exposes the root itself as llMain.
 * When all of them are found, the private constructor stores them; otherwise bind throws, naming
 * the first missing id.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class RowContentPostBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Not looked up separately: bind sets it to the root cast to CardView, so it is the same object
   * as getRoot.
   */
  @NonNull
  public final CardView llMain;

  /**
   * A child RelativeLayout found by id, distinct from the root CardView held in llMain.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final CTextView tvDate;

  @NonNull
  public final CTextView tvDescription;

  @NonNull
  public final CTextView tvName;

  @NonNull
  public final CTextView tvReadMore;

  private RowContentPostBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
      @NonNull CardView llMain, @NonNull RelativeLayout mainLayout,
      @NonNull AppCompatImageView profileImage, @NonNull RecyclerView rvMedia,
      @NonNull CTextView tvDate, @NonNull CTextView tvDescription, @NonNull CTextView tvName,
      @NonNull CTextView tvReadMore) {
    this.rootView = rootView;
    this.image = image;
    this.llMain = llMain;
    this.mainLayout = mainLayout;
    this.profileImage = profileImage;
    this.rvMedia = rvMedia;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvReadMore = tvReadMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContentPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches; addView does it afterwards. Calling with attachToParent
    // true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_content_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContentPostBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is image, mainLayout, profileImage, rvMedia, tvDate, tvDescription,
    // tvName, tvReadMore. id is updated before each one, so a break reports the earliest absent
    // view in that order.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root doubles as llMain without a lookup. This step does not touch id, and a
      // non-CardView root fails here with ClassCastException.
      CardView llMain = (CardView) rootView;

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.profileImage;
      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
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

      // The field is tvReadMore, but the layout id is tv_read_more. Renaming either side changes
      // which resource this lookup targets.
      id = R.id.tv_read_more;
      CTextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The same root object is passed twice, once
      // as rootView and once as llMain.
      return new RowContentPostBinding((CardView) rootView, image, llMain, mainLayout, profileImage,
          rvMedia, tvDate, tvDescription, tvName, tvReadMore);
    }
    // Builds the message from the failed id. For example, if rvMedia is absent, image, mainLayout
    // and profileImage pass first, and the message ends with the name of R.id.rvMedia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
