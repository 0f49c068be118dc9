/*
 * Binds the activity_state layout: a toolbar with a title and a RecyclerView under a
 * LinearLayoutCompat root. inflate builds the tree and hands its root to bind. bind checks the
 * three children in turn and returns an immutable holder of direct references. If a child is
 * absent, bind throws a NullPointerException naming the first missing id.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CTextView;

public final class ActivityStateBinding implements ViewBinding {
    /**
     * Returned by getRoot as the top of the layout; the same view that bind received.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvState;

    @NonNull
    public final CTextView title;

    @NonNull
    public final Toolbar toolbar;

    private ActivityStateBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rvState,
                                 @NonNull CTextView title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.rvState = rvState;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root is detached and lacks container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating against parent with attach false gives correct layout params; the separate
        // addView then attaches, and it throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.activity_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each search, so after a break it names the view not found; with
        // rvState and title present but toolbar absent, the message names R.id.toolbar.
        missingId: {
            id = R.id.rvState;
            RecyclerView rvState = ViewBindings.findChildViewById(rootView, id);
            if (rvState == null) {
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

            // Reached only when all three lookups returned non-null; the cast throws
            // ClassCastException if bind is handed a root that is not a LinearLayoutCompat.
            return new ActivityStateBinding((LinearLayoutCompat) rootView, rvState, title, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
