/*
 * Binds fragment_whats_app_connect, whose root is a NestedScrollView holding seven required
 * children: a banner container, a button, a country code picker, a phone number field, a
 * no-connection layout, a RecyclerView and a text view. The inflate overloads produce the root and
 * pass it to bind; bind resolves the children in field order and returns an instance only when all
 * are present, otherwise it throws naming the first absent id. Unlike the FrameLayout-rooted
 * bindings, getRoot here returns the scroll view.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class FragmentWhatsAppConnectBinding implements ViewBinding {
    public final LinearLayoutCompat bannerContainer;
    public final CButton buttonStartVerification;
    public final CountryCodePicker countryCode;
    public final CEditText fieldPhoneNumber;
    public final LinearLayoutCompat ivNoInternet;
    public final RecyclerView recyclerView;
    public final CTextView tvSponsored;

    /**
     * Typed as NestedScrollView, so bind's cast fails with ClassCastException if the layout's root
     * is changed to another type.
     */
    private final NestedScrollView rootView;

    private FragmentWhatsAppConnectBinding(NestedScrollView rootView, LinearLayoutCompat bannerContainer, CButton buttonStartVerification, CountryCodePicker countryCode, CEditText fieldPhoneNumber, LinearLayoutCompat ivNoInternet, RecyclerView recyclerView, CTextView tvSponsored) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.buttonStartVerification = buttonStartVerification;
        this.countryCode = countryCode;
        this.fieldPhoneNumber = fieldPhoneNumber;
        this.ivNoInternet = ivNoInternet;
        this.recyclerView = recyclerView;
        this.tvSponsored = tvSponsored;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    public static FragmentWhatsAppConnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWhatsAppConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters during inflation even though
        // attachment is deferred to the flag check below.
        View root = inflater.inflate(R.layout.fragment_whats_app_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentWhatsAppConnectBinding.bind(root);
    }

    public static FragmentWhatsAppConnectBinding bind(View rootView) {
        int missingId;

        missingId:
        {
            // This child's resource id is banner_container, unlike the camelCase ids of the other
            // children; the field uses camelCase but the lookup must use R.id.banner_container.
            LinearLayoutCompat bannerContainer = ViewBindings.findChildViewById(rootView, R.id.banner_container);
            if (bannerContainer == null) {
                missingId = R.id.banner_container;
                break missingId;
            }

            CButton buttonStartVerification = ViewBindings.findChildViewById(rootView, R.id.buttonStartVerification);
            if (buttonStartVerification == null) {
                missingId = R.id.buttonStartVerification;
                break missingId;
            }

            // If the picker's class in the layout differs from CountryCodePicker, the generic
            // lookup's cast fails here with ClassCastException rather than producing the
            // missing-view error.
            CountryCodePicker countryCode = ViewBindings.findChildViewById(rootView, R.id.countryCode);
            if (countryCode == null) {
                missingId = R.id.countryCode;
                break missingId;
            }

            CEditText fieldPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.fieldPhoneNumber);
            if (fieldPhoneNumber == null) {
                missingId = R.id.fieldPhoneNumber;
                break missingId;
            }

            LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, R.id.ivNoInternet);
            if (ivNoInternet == null) {
                missingId = R.id.ivNoInternet;
                break missingId;
            }

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                missingId = R.id.recyclerView;
                break missingId;
            }

            CTextView tvSponsored = ViewBindings.findChildViewById(rootView, R.id.tvSponsored);
            if (tvSponsored == null) {
                missingId = R.id.tvSponsored;
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views, so every field of the
            // new binding is set.
            return new FragmentWhatsAppConnectBinding((NestedScrollView) rootView, bannerContainer, buttonStartVerification, countryCode, fieldPhoneNumber, ivNoInternet, recyclerView, tvSponsored);
        }
        // Example: a layout lacking both fieldPhoneNumber and tvSponsored reports only
        // fieldPhoneNumber, because the checks stop at the first failure.
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
