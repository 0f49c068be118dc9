/*
 * Binds the activity_staging_payment layout, whose root is a LinearLayoutCompat holding a success
 * button and a failure button. inflate creates the views and passes the root to bind. bind
 * resolves both buttons by id and builds an immutable holder. If either button is absent, bind
 * throws a NullPointerException naming the first id it could not find.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CButton;

public final class ActivityStagingPaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final CButton btnFailure;

    @NonNull
    public final CButton btnSuccess;

    /**
     * Same object as rootView: bind fills it by casting the root rather than by a lookup, so it
     * can never be the missing view.
     */
    @NonNull
    public final LinearLayoutCompat main;

    private ActivityStagingPaymentBinding(@NonNull LinearLayoutCompat rootView, @NonNull CButton btnFailure,
                                          @NonNull CButton btnSuccess, @NonNull LinearLayoutCompat main) {
        this.rootView = rootView;
        this.btnFailure = btnFailure;
        this.btnSuccess = btnSuccess;
        this.main = main;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStagingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStagingPaymentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params to the inflater without attaching; attaching happens
        // only through addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_staging_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStagingPaymentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in fixed order, btnFailure before btnSuccess; if both are absent, only
        // btnFailure is reported, because the first break skips the rest of the block.
        missingId: {
            id = R.id.btnFailure;
            CButton btnFailure = ViewBindings.findChildViewById(rootView, id);
            if (btnFailure == null) {
                break missingId;
            }

            id = R.id.btnSuccess;
            CButton btnSuccess = ViewBindings.findChildViewById(rootView, id);
            if (btnSuccess == null) {
                break missingId;
            }

            // Both this value and the first constructor argument come from the same cast, so a
            // root that is not a LinearLayoutCompat fails here.
            LinearLayoutCompat main = (LinearLayoutCompat) rootView;

            return new ActivityStagingPaymentBinding((LinearLayoutCompat) rootView, btnFailure, btnSuccess,
                    main);
        }
        // id still holds the last id searched, which is the missing one; it is resolved to a
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
