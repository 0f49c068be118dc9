/*
 * Wraps the profile layout: a LinearLayoutCompat root and nineteen required children. These are
 * seven CTextView, five CEditText, three CButton, two AppCompatImageView and two nested
 * LinearLayoutCompat fields. inflate builds the tree from R.layout.fragment_profile and hands it
 * to bind. bind resolves every child by ID in a fixed order and either returns a fully populated
 * instance or throws, naming the first ID it could not find. All fields are final and public, so
 * callers change the views' state but never the references.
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
import com.ta.news.controls.CButton;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it with its concrete
   * LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CTextView blockCount;

  @NonNull
  public final CButton btnLogout;

  @NonNull
  public final CButton btnUpdate;

  @NonNull
  public final CEditText edAddress;

  /**
   * edDistrict, edState, edTaluka and edVillage are typed CTextView, not CEditText like the other
   * ed fields. Code that treats them as the same kind as edEmail must account for that.
   */
  @NonNull
  public final CTextView edDistrict;

  @NonNull
  public final CEditText edEmail;

  @NonNull
  public final CEditText edFirstName;

  @NonNull
  public final CEditText edLastName;

  @NonNull
  public final CEditText edMobile;

  @NonNull
  public final CTextView edState;

  @NonNull
  public final CTextView edTaluka;

  @NonNull
  public final CTextView edVillage;

  @NonNull
  public final LinearLayoutCompat language;

  @NonNull
  public final LinearLayoutCompat llBlock;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final CButton registerAsBusiness;

  @NonNull
  public final AppCompatImageView status;

  @NonNull
  public final CTextView tvLanguage;

  @NonNull
  public final CTextView tvStatus;

  /**
   * Several neighbouring parameters share a type, such as edEmail, edFirstName, edLastName and
   * edMobile, all CEditText. Reordering them here or in bind's call would still compile but would
   * wire each field to the wrong view.
   */
  private FragmentProfileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CTextView blockCount, @NonNull CButton btnLogout, @NonNull CButton btnUpdate,
      @NonNull CEditText edAddress, @NonNull CTextView edDistrict, @NonNull CEditText edEmail,
      @NonNull CEditText edFirstName, @NonNull CEditText edLastName, @NonNull CEditText edMobile,
      @NonNull CTextView edState, @NonNull CTextView edTaluka, @NonNull CTextView edVillage,
      @NonNull LinearLayoutCompat language, @NonNull LinearLayoutCompat llBlock,
      @NonNull AppCompatImageView profileImage, @NonNull CButton registerAsBusiness,
      @NonNull AppCompatImageView status, @NonNull CTextView tvLanguage,
      @NonNull CTextView tvStatus) {
    this.rootView = rootView;
    this.blockCount = blockCount;
    this.btnLogout = btnLogout;
    this.btnUpdate = btnUpdate;
    this.edAddress = edAddress;
    this.edDistrict = edDistrict;
    this.edEmail = edEmail;
    this.edFirstName = edFirstName;
    this.edLastName = edLastName;
    this.edMobile = edMobile;
    this.edState = edState;
    this.edTaluka = edTaluka;
    this.edVillage = edVillage;
    this.language = language;
    this.llBlock = llBlock;
    this.profileImage = profileImage;
    this.registerAsBusiness = registerAsBusiness;
    this.status = status;
    this.tvLanguage = tvLanguage;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Overrides ViewBinding.getRoot with a narrower return type, so callers get LinearLayoutCompat
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. The root gets no container LayoutParams until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams here. The addView below is the
    // sole place the root is attached, and it runs only for attachToParent. A null parent with
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order and stop at the first null. For example, if both btnUpdate and
    // tvStatus are absent, the exception names btnUpdate and tvStatus is never searched for.
    missingId: {
      id = R.id.blockCount;
      // A view found under this ID but of a different class fails this assignment with
      // ClassCastException, not with the missing-view message below.
      CTextView blockCount = ViewBindings.findChildViewById(rootView, id);
      if (blockCount == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      CButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      CButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.edAddress;
      CEditText edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.edDistrict;
      CTextView edDistrict = ViewBindings.findChildViewById(rootView, id);
      if (edDistrict == null) {
        break missingId;
      }

      id = R.id.edEmail;
      CEditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.edFirstName;
      CEditText edFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edFirstName == null) {
        break missingId;
      }

      id = R.id.edLastName;
      CEditText edLastName = ViewBindings.findChildViewById(rootView, id);
      if (edLastName == null) {
        break missingId;
      }

      id = R.id.edMobile;
      CEditText edMobile = ViewBindings.findChildViewById(rootView, id);
      if (edMobile == null) {
        break missingId;
      }

      id = R.id.edState;
      CTextView edState = ViewBindings.findChildViewById(rootView, id);
      if (edState == null) {
        break missingId;
      }

      id = R.id.edTaluka;
      CTextView edTaluka = ViewBindings.findChildViewById(rootView, id);
      if (edTaluka == null) {
        break missingId;
      }

      id = R.id.edVillage;
      CTextView edVillage = ViewBindings.findChildViewById(rootView, id);
      if (edVillage == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayoutCompat language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.llBlock;
      LinearLayoutCompat llBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBlock == null) {
        break missingId;
      }

      id = R.id.profileImage;
      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.registerAsBusiness;
      CButton registerAsBusiness = ViewBindings.findChildViewById(rootView, id);
      if (registerAsBusiness == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      CTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      CTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayoutCompat. Any other root type throws
      // ClassCastException at this point.
      return new FragmentProfileBinding((LinearLayoutCompat) rootView, blockCount, btnLogout,
          btnUpdate, edAddress, edDistrict, edEmail, edFirstName, edLastName, edMobile, edState,
          edTaluka, edVillage, language, llBlock, profileImage, registerAsBusiness, status,
          tvLanguage, tvStatus);
    }
    // getResourceName turns the integer ID into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
