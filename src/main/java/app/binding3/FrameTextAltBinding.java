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
public final class FrameTextAltBinding implements ViewBinding {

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

    public FrameTextAltBinding(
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
    public static FrameTextAltBinding bind(@NonNull View view) {
        int id;
        AppCompatTextView textView2;

        id = IdIds.frameTextAlt;
        // A frameTextAlt child that is not an AppCompatTextView fails the implicit cast on this
        // assignment with ClassCastException.
        textView2 = ViewBindings.findChildViewById(view, id);
        if (textView2 != null) {
            // The root is cast to FrameLayout only after the child is found, so a missing child is
            // reported first.
            return new FrameTextAltBinding(
                (android.widget.FrameLayout) view,
                textView2
            );
        }

        // frameTextAlt is the only id this bind can report.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
