/*
 * Binds the activity_village layout: a toolbar with a title, a search field with search and cancel
 * image views, and a RecyclerView list, all under a LinearLayoutCompat root. inflate builds the
 * tree and passes its root to bind. bind resolves the six children by id in a fixed order and
 * wraps them in an immutable holder. If any child is absent, bind throws a NullPointerException
 * naming the first missing id, so a caller never gets a partial binding.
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

public final class ActivityVillageBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; it is the same view that bind received and cast.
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
    public final RecyclerView rvVillage;

    @NonNull
    public final CTextView title;

    @NonNull
    public final Toolbar toolbar;

    private ActivityVillageBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView btnCancel,
                                   @NonNull AppCompatImageView btnSearch, @NonNull CEditText edSearch,
                                   @NonNull RecyclerView rvVillage, @NonNull CTextView title,
                                   @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSearch = btnSearch;
        this.edSearch = edSearch;
        this.rvVillage = rvVillage;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVillageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attach false, so the root is detached and has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVillageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent only shapes layout params; attachment is done by addView below, which throws
        // if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.activity_village, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVillageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Six lookups in the order btnCancel, btnSearch, edSearch, rvVillage, title, toolbar; each
        // sets id first, so a layout lacking both rvVillage and toolbar is reported as missing
        // rvVillage only.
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
            CEditText edSearch = ViewBindings.findChildViewById(rootView, id);
            if (edSearch == null) {
                break missingId;
            }

            id = R.id.rvVillage;
            // A view with this id that is not a RecyclerView makes the typed assignment throw a
            // ClassCastException instead of reaching the missing-view message.
            RecyclerView rvVillage = ViewBindings.findChildViewById(rootView, id);
            if (rvVillage == null) {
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
            return new ActivityVillageBinding((LinearLayoutCompat) rootView, btnCancel, btnSearch, edSearch,
                    rvVillage, title, toolbar);
        }
        // getResourceName converts the id of the failed lookup into a readable resource name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
