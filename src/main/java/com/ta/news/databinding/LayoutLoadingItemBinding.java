/*
 * Binds layout_loading_item: a LinearLayoutCompat root holding a single required ProgressBar,
 * exposed as a field after bind confirms it exists.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;

public final class LayoutLoadingItemBinding implements ViewBinding {
    public final ProgressBar progressBar;

    private final LinearLayoutCompat rootView;

    private LayoutLoadingItemBinding(LinearLayoutCompat rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static LayoutLoadingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutLoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here; when attachToParent is true the root is added to parent by
        // hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_loading_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LayoutLoadingItemBinding.bind(root);
    }

    public static LayoutLoadingItemBinding bind(View rootView) {
        // With a single child the check is inline rather than a labeled block; a missing
        // progressBar id throws at once with its resource name, and a root that is not a
        // LinearLayoutCompat fails at the cast below.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.progressBar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LayoutLoadingItemBinding((LinearLayoutCompat) rootView, progressBar);
    }
}
