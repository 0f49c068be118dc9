/*
 * Binds the activity_verification layout: an editable code field, a verify button, a resend text
 * view, an icon and a version text view under a LinearLayoutCompat root. inflate builds the tree
 * and hands its root to bind. bind resolves the five children by id in a fixed order. It returns
 * an immutable holder of direct references, or throws a NullPointerException naming the first id
 * it could not find, so no partial binding is ever returned.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CButton;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class ActivityVerificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Typed as CTextView, so the view with id buttonResend must be a CTextView; another class
     * makes the typed assignment in bind throw a ClassCastException.
     */
    @NonNull
    public final CTextView buttonResend;

    @NonNull
    public final CButton buttonVerifyPhone;

    @NonNull
    public final CEditText fieldVerificationCode;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Also a CTextView; bind only resolves it and sets no text.
     */
    @NonNull
    public final CTextView version;

    private ActivityVerificationBinding(@NonNull LinearLayoutCompat rootView, @NonNull CTextView buttonResend,
                                        @NonNull CButton buttonVerifyPhone,
                                        @NonNull CEditText fieldVerificationCode,
                                        @NonNull AppCompatImageView icon, @NonNull CTextView version) {
        this.rootView = rootView;
        this.buttonResend = buttonResend;
        this.buttonVerifyPhone = buttonVerifyPhone;
        this.fieldVerificationCode = fieldVerificationCode;
        this.icon = icon;
        this.version = version;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent yields its layout params without attaching; addView then
        // attaches, and a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.activity_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVerificationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Order is buttonResend, buttonVerifyPhone, fieldVerificationCode, icon, version; id is
        // written before each search, so when the code field is absent the break leaves id at
        // R.id.fieldVerificationCode and later views are never checked.
        missingId: {
            id = R.id.buttonResend;
            CTextView buttonResend = ViewBindings.findChildViewById(rootView, id);
            if (buttonResend == null) {
                break missingId;
            }

            id = R.id.buttonVerifyPhone;
            CButton buttonVerifyPhone = ViewBindings.findChildViewById(rootView, id);
            if (buttonVerifyPhone == null) {
                break missingId;
            }

            id = R.id.fieldVerificationCode;
            CEditText fieldVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (fieldVerificationCode == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.version;
            CTextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // Every lookup succeeded; the root is cast to LinearLayoutCompat, which throws if bind
            // was given another kind of view.
            return new ActivityVerificationBinding((LinearLayoutCompat) rootView, buttonResend, buttonVerifyPhone,
                    fieldVerificationCode, icon, version);
        }
        // The id left by the failed lookup is turned into its resource name only here, on the
        // failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
