/*
 * Binds the fragment_uploaded layout: a FrameLayout root plus seven required children, including
 * two RecyclerViews, a SwipeRefreshLayout, an image view and a text view. Either inflate overload
 * produces the root view and hands it to bind, which resolves every child by id and builds the
 * object only when all seven are found. The fields are final and set once in the private
 * constructor, so a binding instance always reflects the view tree it was created from.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class FragmentUploadedBinding implements ViewBinding {
    public final LinearLayoutCompat ivNoInternet;
    public final AppCompatImageView ivWarning;
    public final LinearLayoutCompat llContent;
    public final RecyclerView recyclerView;
    public final RecyclerView rvLangList;
    public final SwipeRefreshLayout swipeRefresh;
    public final CTextView tvMessage;

    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    private final FrameLayout rootView;

    private FragmentUploadedBinding(FrameLayout rootView, LinearLayoutCompat ivNoInternet, AppCompatImageView ivWarning, LinearLayoutCompat llContent, RecyclerView recyclerView, RecyclerView rvLangList, SwipeRefreshLayout swipeRefresh, CTextView tvMessage) {
        this.rootView = rootView;
        this.ivNoInternet = ivNoInternet;
        this.ivWarning = ivWarning;
        this.llContent = llContent;
        this.recyclerView = recyclerView;
        this.rvLangList = rvLangList;
        this.swipeRefresh = swipeRefresh;
        this.tvMessage = tvMessage;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentUploadedBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the inflated root receives no layout parameters from a container
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static FragmentUploadedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_uploaded, parent, false);
        if (attachToParent) {
            // The view joins the parent only after inflation and before bind runs; bind itself
            // does not depend on the attachment.
            parent.addView(root);
        }
        return FragmentUploadedBinding.bind(root);
    }

    public static FragmentUploadedBinding bind(View rootView) {
        int missingId;

        missingId:
        {
            // Lookups run in declaration order; if, say, both ivWarning and tvMessage are absent,
            // the checks stop at ivWarning and that is the id reported.
            LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, R.id.ivNoInternet);
            if (ivNoInternet == null) {
                missingId = R.id.ivNoInternet;
                break missingId;
            }

            AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, R.id.ivWarning);
            if (ivWarning == null) {
                missingId = R.id.ivWarning;
                break missingId;
            }

            LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
            if (llContent == null) {
                missingId = R.id.llContent;
                break missingId;
            }

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                missingId = R.id.recyclerView;
                break missingId;
            }

            RecyclerView rvLangList = ViewBindings.findChildViewById(rootView, R.id.rvLangList);
            if (rvLangList == null) {
                missingId = R.id.rvLangList;
                break missingId;
            }

            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
            if (swipeRefresh == null) {
                missingId = R.id.swipeRefresh;
                break missingId;
            }

            CTextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessage);
            if (tvMessage == null) {
                missingId = R.id.tvMessage;
                break missingId;
            }

            // All seven lookups succeeded, so every argument is non-null; the root cast fails if
            // the layout root is not a FrameLayout.
            return new FragmentUploadedBinding((FrameLayout) rootView, ivNoInternet, ivWarning, llContent, recyclerView, rvLangList, swipeRefresh, tvMessage);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message;
        // the failure surfaces as a NullPointerException rather than a dedicated exception type.
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
