/*
 * Gives typed access to the root FrameLayout of fragment_terms_and_conditions and two required
 * children, a LinearLayoutCompat and a WebView. Inflation goes through bind, which looks each
 * child up by id in a fixed order and either returns a fully populated instance or throws, so
 * every public field is non-null once an object exists.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;

public final class FragmentTermsAndConditionsBinding implements ViewBinding {
    public final LinearLayoutCompat ivNoInternet;
    public final WebView webView;

    private final FrameLayout rootView;

    private FragmentTermsAndConditionsBinding(FrameLayout rootView, LinearLayoutCompat ivNoInternet, WebView webView) {
        this.rootView = rootView;
        this.ivNoInternet = ivNoInternet;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTermsAndConditionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTermsAndConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentTermsAndConditionsBinding.bind(root);
    }

    public static FragmentTermsAndConditionsBinding bind(View rootView) {
        int missingId;

        // Labeled block: each failed lookup stores its id and breaks out, skipping the return, so
        // only the first missing view (ivNoInternet is checked before webView) is named in the
        // exception.
        missingId:
        {
            LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, R.id.ivNoInternet);
            if (ivNoInternet == null) {
                missingId = R.id.ivNoInternet;
                break missingId;
            }

            WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
            if (webView == null) {
                missingId = R.id.webView;
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root type throws
            // ClassCastException here.
            return new FragmentTermsAndConditionsBinding((FrameLayout) rootView, ivNoInternet, webView);
        }
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
