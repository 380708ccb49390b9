/*
 * Binds a ConstraintLayout root holding a required Toolbar, and can also inflate that layout
 * itself. Both inflate methods go through inflateAttached, which inflates the layout, optionally
 * attaches it, and then hands the root to bind. A layout lacking the toolbar id therefore fails
 * the same way whichever entry point is used.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;
import res2.LayoutIds;

/**
 * A view binding for a ConstraintLayout and its direct children.
 */
public final class ConstraintToolbarBinding implements ViewBinding {

    /**
     * A root view of that layout file.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * A view binding for a <code>androidx.appcompat.widget.Toolbar</code>.
     */
    @NonNull
    public final Toolbar toolbar;

    public ConstraintToolbarBinding(
        @NonNull ConstraintLayout root,
        @NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds the given root view to its required children.
     */
    @NonNull
    public static ConstraintToolbarBinding bind(@NonNull View view) {
        int id;
        Toolbar toolbar2;

        id = IdIds.toolbar;
        toolbar2 = ViewBindings.findChildViewById(view, id);
        if (toolbar2 != null) {
            return new ConstraintToolbarBinding(
                (ConstraintLayout) view,
                toolbar2
            );
        }

        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static ConstraintToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is left
        // unattached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ConstraintToolbarBinding inflateAttached(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is passed only so LayoutInflater can build matching layout params; attaching
        // happens through the explicit addView below. When attachToParent is true, parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(LayoutIds.constraintToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any attach, so the view may already be in the parent when a missing
        // toolbar throws.
        return bind(root);
    }

}
