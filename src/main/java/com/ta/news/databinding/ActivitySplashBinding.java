/*
 * Binds the activity_splash layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the player view and the image view by id. bind wraps them with the
 * root in an immutable holder. A missing child stops bind with a NullPointerException naming that
 * id, so a caller gets either a full binding or none.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ta.news.R;

public final class ActivitySplashBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; bind casts it to FrameLayout, so any other root
     * class fails there with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PlayerView exoPlayerView;

    @NonNull
    public final AppCompatImageView splash;

    private ActivitySplashBinding(@NonNull FrameLayout rootView,
                                  @NonNull PlayerView exoPlayerView, @NonNull AppCompatImageView splash) {
        this.rootView = rootView;
        this.exoPlayerView = exoPlayerView;
        this.splash = splash;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root comes back detached and without layout
        // params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // left to the explicit addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id before searching, so a break leaves id at the view that was
        // not found; if exoPlayerView is found but splash is not, id equals R.id.splash and the
        // exception names that resource.
        missingId: {
            id = R.id.exoPlayerView;
            PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (exoPlayerView == null) {
                break missingId;
            }

            id = R.id.splash;
            AppCompatImageView splash = ViewBindings.findChildViewById(rootView, id);
            if (splash == null) {
                break missingId;
            }

            return new ActivitySplashBinding((FrameLayout) rootView, exoPlayerView, splash);
        }
        // getResourceName turns the numeric id into its full resource name, and only on this
        // failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
