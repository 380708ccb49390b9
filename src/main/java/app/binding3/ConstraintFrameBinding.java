package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

/**
 * A view binding for a ConstraintLayout and its direct children.
 */
public final class ConstraintFrameBinding implements ViewBinding {

    /**
     * A root view of that layout file.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * A view binding for a <code>android.widget.FrameLayout</code>.
     */
    @NonNull
    public final FrameLayout frameLayout;

    public ConstraintFrameBinding(
        @NonNull ConstraintLayout root,
        @NonNull FrameLayout frameLayout
    ) {
        this.root = root;
        this.frameLayout = frameLayout;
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
    public static ConstraintFrameBinding bind(@NonNull View view) {
        int id;
        FrameLayout frameLayout2;

        id = IdIds.container;
        // The child is found under the given view by the container id, and the result is cast to
        // FrameLayout on assignment.
        frameLayout2 = ViewBindings.findChildViewById(view, id);
        if (frameLayout2 != null) {
            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // child check.
            return new ConstraintFrameBinding(
                (ConstraintLayout) view,
                frameLayout2
            );
        }

        // Only container is looked up, so the message always names it.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
