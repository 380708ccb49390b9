/*
 * Wraps an inflated LinearLayoutCompat with two required children: a leading view and a caption
 * TextView. Callers then reach them through final fields. The static bind method looks up both
 * children under the given root and builds the binding from them. getRoot returns the same root
 * that bind cast and stored.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

/**
 * A view binding for a LinearLayoutCompat and its direct children.
 */
public final class CompatLinearCaptionBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final View view;

    @NonNull
    public final TextView textView;

    public CompatLinearCaptionBinding(
        @NonNull LinearLayoutCompat root,
        @NonNull View view,
        @NonNull TextView textView
    ) {
        this.root = root;
        this.view = view;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static CompatLinearCaptionBinding bind(@NonNull View view) {
        int id;
        View view2;
        TextView textView2;

        // The id variable always holds the id being looked up at that moment. When a lookup
        // returns null, the exception at the end therefore names exactly that id.
        id = IdIds.leadingView;
        view2 = ViewBindings.findChildViewById(view, id);
        if (view2 != null) {
            id = IdIds.captionText;
            textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                // The root is cast only after both children are found. A root that is not a
                // LinearLayoutCompat throws ClassCastException here instead of the
                // NullPointerException below.
                return new CompatLinearCaptionBinding(
                    (LinearLayoutCompat) view,
                    view2,
                    textView2
                );
            }
        }

        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
