/*
 * Binds the activity_taluka layout: a toolbar with a title, a search field with search and cancel
 * image views, and a RecyclerView list, all under a LinearLayoutCompat root. inflate builds the
 * tree and passes its root to bind. bind resolves the six children by id in a fixed order. The
 * result is an immutable holder of direct view references; if any child is absent, bind throws
 * rather than returning a partial binding.
 */
package com.ta.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ta.news.R;
import com.ta.news.controls.CEditText;
import com.ta.news.controls.CTextView;

public final class ActivityTalukaBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, which is how the ViewBinding contract reaches the
     * layout's top view.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView btnCancel;

    @NonNull
    public final AppCompatImageView btnSearch;

    @NonNull
    public final CEditText edSearch;

    @NonNull
    public final RecyclerView rvTaluka;

    @NonNull
    public final CTextView title;

    @NonNull
    public final Toolbar toolbar;

    private ActivityTalukaBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView btnCancel,
                                  @NonNull AppCompatImageView btnSearch, @NonNull CEditText edSearch,
                                  @NonNull RecyclerView rvTaluka, @NonNull CTextView title,
                                  @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSearch = btnSearch;
        this.edSearch = edSearch;
        this.rvTaluka = rvTaluka;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTalukaBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attach false, yielding a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTalukaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only shapes layout params here; attachment is done by addView below, so a
        // null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.activity_taluka, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTalukaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Six lookups in the order btnCancel, btnSearch, edSearch, rvTaluka, title, toolbar; each
        // writes its id first, so a break leaves id at the first absent view. A layout lacking
        // both edSearch and title is reported as missing edSearch only.
        missingId: {
            id = R.id.btnCancel;
            AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSearch;
            AppCompatImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.edSearch;
            // The typed local means a view with this id of a class other than CEditText fails with
            // a ClassCastException, not the missing-view exception.
            CEditText edSearch = ViewBindings.findChildViewById(rootView, id);
            if (edSearch == null) {
                break missingId;
            }

            id = R.id.rvTaluka;
            RecyclerView rvTaluka = ViewBindings.findChildViewById(rootView, id);
            if (rvTaluka == null) {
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

            // Reached only when all six lookups returned non-null; the root cast requires a
            // LinearLayoutCompat.
            return new ActivityTalukaBinding((LinearLayoutCompat) rootView, btnCancel, btnSearch, edSearch,
                    rvTaluka, title, toolbar);
        }
        // The numeric id is turned into its resource name only on this failure path, so the
        // success path does no resource-name lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
