/*
 * Binds the activity_tips_to_buy_sell layout: a toolbar, a title text view, a text view held in
 * the field webView, a LinearLayoutCompat named ivNoInternet and a CButton, all under a
 * LinearLayoutCompat root. inflate builds the views and passes the root to bind. bind resolves the
 * five children by id in order and returns an immutable holder. If any child is absent, bind
 * throws a NullPointerException naming the first missing id.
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
import com.ta.news.controls.CTextView;

public final class ActivityTipsToBuySellBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final CButton btnTakeCare;

    @NonNull
    public final LinearLayoutCompat ivNoInternet;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CTextView tvTitle;

    /**
     * Holds a CTextView, so the view with id webView in this layout must be a CTextView or the
     * typed assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final CTextView webView;

    private ActivityTipsToBuySellBinding(@NonNull LinearLayoutCompat rootView, @NonNull CButton btnTakeCare,
                                         @NonNull LinearLayoutCompat ivNoInternet, @NonNull Toolbar toolbar,
                                         @NonNull CTextView tvTitle, @NonNull CTextView webView) {
        this.rootView = rootView;
        this.btnTakeCare = btnTakeCare;
        this.ivNoInternet = ivNoInternet;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTipsToBuySellBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTipsToBuySellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is used only for layout params; attachment is done by addView, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_tips_to_buy_sell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTipsToBuySellBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run btnTakeCare, ivNoInternet, toolbar, tvTitle, webView; each sets id first, so
        // if btnTakeCare is found but ivNoInternet is not, the break leaves id at
        // R.id.ivNoInternet and the message names it.
        missingId: {
            id = R.id.btnTakeCare;
            CButton btnTakeCare = ViewBindings.findChildViewById(rootView, id);
            if (btnTakeCare == null) {
                break missingId;
            }

            id = R.id.ivNoInternet;
            LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (ivNoInternet == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            CTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            CTextView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only with all five views non-null; the root cast throws if the root is not a
            // LinearLayoutCompat.
            return new ActivityTipsToBuySellBinding((LinearLayoutCompat) rootView, btnTakeCare, ivNoInternet,
                    toolbar, tvTitle, webView);
        }
        // Resolves the last id searched, which is the missing one, into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
