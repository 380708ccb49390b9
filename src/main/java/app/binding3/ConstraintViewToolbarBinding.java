/*
 * Wraps a ConstraintLayout root with a required header view and Toolbar, and can inflate that
 * layout. inflate forwards to inflateAttached with no parent. inflateAttached inflates without
 * attaching, optionally adds the root to the parent, and then calls bind. bind looks up the header
 * view and then the toolbar, and throws for the first one it cannot find.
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
public final class ConstraintViewToolbarBinding implements ViewBinding {

    /**
     * A root view of that layout file.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * A view binding for a <code>android.view.View</code>.
     */
    @NonNull
    public final View view;

    /**
     * A view binding for a <code>androidx.appcompat.widget.Toolbar</code>.
     */
    @NonNull
    public final Toolbar toolbar;

    public ConstraintViewToolbarBinding(
        @NonNull ConstraintLayout root,
        @NonNull View view,
        @NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.view = view;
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
    public static ConstraintViewToolbarBinding bind(@NonNull View view) {
        int id;
        View view2;
        Toolbar toolbar2;

        // headerView is looked up before the toolbar, so if both are absent the message names
        // headerView.
        id = IdIds.headerView;
        view2 = ViewBindings.findChildViewById(view, id);
        if (view2 != null) {
            id = IdIds.toolbar;
            toolbar2 = ViewBindings.findChildViewById(view, id);
            if (toolbar2 != null) {
                return new ConstraintViewToolbarBinding(
                    (ConstraintLayout) view,
                    view2,
                    toolbar2
                );
            }
        }

        String name = view.getResources().getResourceName(id);
        // Example: if headerView exists but toolbar does not, id is IdIds.toolbar here and that
        // resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static ConstraintViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false means the result is detached and has no parent-derived
        // layout params.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ConstraintViewToolbarBinding inflateAttached(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToParent false and then calling addView separately still lets the
        // parent supply layout params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(LayoutIds.constraintViewToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

}
