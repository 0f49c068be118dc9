/*
 * Wraps the root inflated from fragment_spam_category together with its one required child list
 * view, so callers reach that view through a field instead of looking it up. Both inflate
 * overloads end in bind, which does the lookup and refuses to build an instance when the child is
 * absent.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;

public final class FragmentSpamCategoryBinding implements ViewBinding {
    public final RecyclerView rvDistrict;

    private final LinearLayoutCompat rootView;

    private FragmentSpamCategoryBinding(LinearLayoutCompat rootView, RecyclerView rvDistrict) {
        this.rootView = rootView;
        this.rvDistrict = rvDistrict;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static FragmentSpamCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSpamCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, so the parent only supplies layout parameters;
        // attaching is done by hand below, and attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_spam_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentSpamCategoryBinding.bind(root);
    }

    public static FragmentSpamCategoryBinding bind(View rootView) {
        RecyclerView rvDistrict = ViewBindings.findChildViewById(rootView, R.id.rvDistrict);
        if (rvDistrict == null) {
            String missingId = rootView.getResources().getResourceName(R.id.rvDistrict);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentSpamCategoryBinding((LinearLayoutCompat) rootView, rvDistrict);
    }
}
