/*
 * Binds the activity_terms_and_conditions layout: a toolbar with a title, a WebView, and a
 * LinearLayoutCompat container named ivNoInternet, all under a LinearLayoutCompat root. inflate
 * creates the views and hands the root to bind. bind resolves the four children by id and returns
 * a holder of direct references. If a child is absent, bind throws a NullPointerException naming
 * the first id not found.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class ActivityTermsAndConditionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Typed as LinearLayoutCompat, so bind fails with a ClassCastException if the view carrying
     * this id is of another class.
     */
    @NonNull
    public final LinearLayoutCompat ivNoInternet;

    @NonNull
    public final CTextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    private ActivityTermsAndConditionsBinding(@NonNull LinearLayoutCompat rootView,
                                              @NonNull LinearLayoutCompat ivNoInternet, @NonNull CTextView title,
                                              @NonNull Toolbar toolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivNoInternet = ivNoInternet;
        this.title = title;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent gives layout params without attaching; addView below does the
        // attach and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Order of lookups is ivNoInternet, title, toolbar, webView; the first null breaks out, so
        // only one missing id is ever reported even if several are absent.
        missingId: {
            id = R.id.ivNoInternet;
            LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (ivNoInternet == null) {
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

            id = R.id.webView;
            // When only this view is absent, id equals R.id.webView on the break and the exception
            // names that resource.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // All four children were found, so the holder is built with the root cast to
            // LinearLayoutCompat.
            return new ActivityTermsAndConditionsBinding((LinearLayoutCompat) rootView, ivNoInternet, title,
                    toolbar, webView);
        }
        // id holds the id of the failed lookup; getResourceName converts it to a readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
