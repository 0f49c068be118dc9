/*
 * Binds fragment_uploaded_question, whose FrameLayout root holds the same seven required children,
 * with the same ids and types, as the fragment_uploaded binding. Callers either inflate through
 * one of the two inflate overloads or pass an existing root to bind; both routes end in bind,
 * which checks each id in turn and throws on the first one it cannot find. A successful return
 * therefore guarantees that every public field references a child of the root.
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

public final class FragmentUploadedQuestionBinding implements ViewBinding {
    public final LinearLayoutCompat ivNoInternet;
    public final AppCompatImageView ivWarning;
    public final LinearLayoutCompat llContent;
    public final RecyclerView recyclerView;
    public final RecyclerView rvLangList;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * All public view fields are final and non-null after bind returns; they point into the tree
     * under rootView.
     */
    public final CTextView tvMessage;

    private final FrameLayout rootView;

    private FragmentUploadedQuestionBinding(FrameLayout rootView, LinearLayoutCompat ivNoInternet, AppCompatImageView ivWarning, LinearLayoutCompat llContent, RecyclerView recyclerView, RecyclerView rvLangList, SwipeRefreshLayout swipeRefresh, CTextView tvMessage) {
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

    public static FragmentUploadedQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUploadedQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply layout parameters without attaching;
        // the attach happens below only when asked, and attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.fragment_uploaded_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentUploadedQuestionBinding.bind(root);
    }

    public static FragmentUploadedQuestionBinding bind(View rootView) {
        int missingId;

        // Each check that fails records its id and breaks out of this labeled block, which skips
        // the constructor call and lands on the throw after it.
        missingId:
        {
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

            // Example: if the layout keeps every earlier id but renames swipeRefresh, lookups
            // succeed through rvLangList, stop here, and the message names swipeRefresh; tvMessage
            // is never checked.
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

            return new FragmentUploadedQuestionBinding((FrameLayout) rootView, ivNoInternet, ivWarning, llContent, recyclerView, rvLangList, swipeRefresh, tvMessage);
        }
        // Reached only through a break, so missingId is always assigned; getResourceName also
        // throws if the id is unknown to the resources.
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
