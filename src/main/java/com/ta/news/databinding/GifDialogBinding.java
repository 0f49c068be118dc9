/*
 * Binds gif_dialog, a LinearLayoutCompat root with three required children: a CButton, an
 * ImageView and a CTextView. bind looks them up in that order, and a missing one aborts
 * construction with a NullPointerException naming its id; otherwise the instance holds the three
 * views and the root.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CTextView;

public final class GifDialogBinding implements ViewBinding {
    public final CButton btnPositive;
    public final ImageView image;
    public final CTextView tvMessage;

    /**
     * Returned by getRoot; bind casts the given root to LinearLayoutCompat, so the layout's top
     * element must be that type.
     */
    private final LinearLayoutCompat rootView;

    private GifDialogBinding(LinearLayoutCompat rootView, CButton btnPositive, ImageView image, CTextView tvMessage) {
        this.rootView = rootView;
        this.btnPositive = btnPositive;
        this.image = image;
        this.tvMessage = tvMessage;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static GifDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout attributes from the XML are not turned into layout
        // parameters, since inflate has no container to generate them.
        return inflate(inflater, null, false);
    }

    public static GifDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gif_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return GifDialogBinding.bind(root);
    }

    public static GifDialogBinding bind(View rootView) {
        int missingId;

        // Each lookup is guarded individually; the first null sets missingId and breaks, skipping
        // the remaining lookups and the return.
        missingId:
        {
            CButton btnPositive = ViewBindings.findChildViewById(rootView, R.id.btnPositive);
            if (btnPositive == null) {
                missingId = R.id.btnPositive;
                break missingId;
            }

            ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                missingId = R.id.image;
                break missingId;
            }

            CTextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessage);
            if (tvMessage == null) {
                missingId = R.id.tvMessage;
                break missingId;
            }

            return new GifDialogBinding((LinearLayoutCompat) rootView, btnPositive, image, tvMessage);
        }
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
