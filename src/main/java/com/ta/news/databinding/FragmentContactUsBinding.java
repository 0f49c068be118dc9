/*
 * Binds the fragment_contact_us layout, whose root is a ScrollView, giving typed access to a send
 * button, the btnWhatsApp container, the CEditText edDescription and the tvContact text. Views are
 * created by inflate and resolved by bind, which checks each of the four children in turn and
 * throws on the first one not found.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CButton btnSend;

  /**
   * btnWhatsApp is a LinearLayoutCompat, so it is a container rather than a CButton like btnSend.
   */
  @NonNull
  public final LinearLayoutCompat btnWhatsApp;

  @NonNull
  public final CEditText edDescription;

  @NonNull
  public final CTextView tvContact;

  private FragmentContactUsBinding(@NonNull ScrollView rootView, @NonNull CButton btnSend,
      @NonNull LinearLayoutCompat btnWhatsApp, @NonNull CEditText edDescription,
      @NonNull CTextView tvContact) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnWhatsApp = btnWhatsApp;
    this.edDescription = edDescription;
    this.tvContact = tvContact;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachment, if requested, is done by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // If edDescription is missing, id is R.id.edDescription when the break happens, and tvContact
    // is never searched.
    missingId: {
      id = R.id.btnSend;
      CButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      LinearLayoutCompat btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.edDescription;
      CEditText edDescription = ViewBindings.findChildViewById(rootView, id);
      if (edDescription == null) {
        break missingId;
      }

      id = R.id.tvContact;
      CTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      // The root must be a ScrollView; anything else fails this cast with ClassCastException.
      return new FragmentContactUsBinding((ScrollView) rootView, btnSend, btnWhatsApp,
          edDescription, tvContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
