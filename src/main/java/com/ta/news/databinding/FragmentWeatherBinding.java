/*
 * Binds fragment_weather: a FrameLayout root with a PhotoView and a LinearLayoutCompat, both
 * required. bind checks image first, then ivNoInternet, and throws with the first missing id's
 * resource name; otherwise it returns an instance holding both views and the root.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.ta.news.R;

public final class FragmentWeatherBinding implements ViewBinding {
    public final PhotoView image;
    public final LinearLayoutCompat ivNoInternet;

    private final FrameLayout rootView;

    private FragmentWeatherBinding(FrameLayout rootView, PhotoView image, LinearLayoutCompat ivNoInternet) {
        this.rootView = rootView;
        this.image = image;
        this.ivNoInternet = ivNoInternet;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWeatherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that attaching stays under the attachToParent flag.
        View root = inflater.inflate(R.layout.fragment_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentWeatherBinding.bind(root);
    }

    public static FragmentWeatherBinding bind(View rootView) {
        int missingId;

        // The labeled block lets both failure paths share one throw; the return inside it is the
        // only way out without an exception.
        missingId:
        {
            // findChildViewById casts its result to the declared type, so a layout entry of
            // another class makes this assignment throw ClassCastException.
            PhotoView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                missingId = R.id.image;
                break missingId;
            }

            LinearLayoutCompat ivNoInternet = ViewBindings.findChildViewById(rootView, R.id.ivNoInternet);
            if (ivNoInternet == null) {
                missingId = R.id.ivNoInternet;
                break missingId;
            }

            return new FragmentWeatherBinding((FrameLayout) rootView, image, ivNoInternet);
        }
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
