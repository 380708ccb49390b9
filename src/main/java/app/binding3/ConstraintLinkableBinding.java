package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.cyrinix.code.view.common.LinkableTextView;
import app.res2.IdIds;

/**
 * A view binding for a ConstraintLayout and its direct children.
 */
public final class ConstraintLinkableBinding implements ViewBinding {

    /**
     * A root view of that layout file.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * A view binding for a <code>LinkableTextView</code>.
     */
    @NonNull
    public final LinkableTextView linkableTextView;

    public ConstraintLinkableBinding(
        @NonNull ConstraintLayout root,
        @NonNull LinkableTextView linkableTextView
    ) {
        this.root = root;
        this.linkableTextView = linkableTextView;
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
    public static ConstraintLinkableBinding bind(@NonNull View view) {
        int id;
        LinkableTextView linkableTextView2;

        id = IdIds.linkableText;
        // The lookup is generic, so a linkableText child of any type other than LinkableTextView
        // throws ClassCastException on this assignment.
        linkableTextView2 = ViewBindings.findChildViewById(view, id);
        if (linkableTextView2 != null) {
            // The root is cast to ConstraintLayout only after the child is found.
            return new ConstraintLinkableBinding(
                (ConstraintLayout) view,
                linkableTextView2
            );
        }

        // Only linkableText is looked up, so the message always names it.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
