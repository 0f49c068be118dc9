/*
 * Binds row_add_media, whose FrameLayout root carries two required image views and is also exposed
 * as mainLayout. bind resolves delete and then image, throwing on the first that is absent, and
 * otherwise builds the binding with the root passed twice, once as rootView and once as
 * mainLayout.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;

public final class RowAddMediaBinding implements ViewBinding {
    public final AppCompatImageView delete;
    public final AppCompatImageView image;
    /**
     * Same object as rootView, so changes made through mainLayout and through getRoot affect one
     * view.
     */
    public final FrameLayout mainLayout;

    private final FrameLayout rootView;

    private RowAddMediaBinding(FrameLayout rootView, AppCompatImageView delete, AppCompatImageView image, FrameLayout mainLayout) {
        this.rootView = rootView;
        this.delete = delete;
        this.image = image;
        this.mainLayout = mainLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static RowAddMediaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowAddMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_add_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowAddMediaBinding.bind(root);
    }

    public static RowAddMediaBinding bind(View rootView) {
        int missingId;

        // A failed lookup stores its id and breaks out of the block to the shared throw; no lookup
        // is made for mainLayout because it is the root itself.
        missingId:
        {
            AppCompatImageView delete = ViewBindings.findChildViewById(rootView, R.id.delete);
            if (delete == null) {
                missingId = R.id.delete;
                break missingId;
            }

            AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                missingId = R.id.image;
                break missingId;
            }

            // The root layout doubles as the main layout
            FrameLayout mainLayout = (FrameLayout) rootView;
            // Reaching this line means the cast above succeeded; a root of another type would have
            // thrown ClassCastException there.
            return new RowAddMediaBinding(mainLayout, delete, image, mainLayout);
        }
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
