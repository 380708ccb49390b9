package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

/**
 * A view binding for a FrameLayout and its direct children.
 */
public final class FrameTextBinding implements ViewBinding {

    /**
     * A root view of that layout file.
     */
    @NonNull
    public final android.widget.FrameLayout root;

    /**
     * A view binding for a <code>androidx.appcompat.widget.AppCompatTextView</code>.
     */
    @NonNull
    public final AppCompatTextView textView;

    /**
     * Keeps the references as passed. Nothing here checks them for null or against each other.
     */
    public FrameTextBinding(
        @NonNull android.widget.FrameLayout root,
        @NonNull AppCompatTextView textView
    ) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    /**
     * <p>Binds the given root view to its required children.</p>
     */
    @NonNull
    public static FrameTextBinding bind(@NonNull View view) {
        int id;
        AppCompatTextView textView2;

        id = IdIds.frameText;
        // The lookup is generic and casts to AppCompatTextView on assignment, so a frameText child
        // of another type throws ClassCastException here.
        textView2 = ViewBindings.findChildViewById(view, id);
        if (textView2 != null) {
            return new FrameTextBinding(
                (android.widget.FrameLayout) view,
                textView2
            );
        }

        // Reached only when frameText is missing, and the message carries that id's resource name.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
