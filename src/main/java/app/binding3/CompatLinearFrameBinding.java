/*
 * Wraps an inflated LinearLayoutCompat with its one required child, a FrameLayout, and exposes
 * both as final fields. bind looks up the frame under the given root and builds the binding. If
 * the frame is absent, bind throws instead.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;

/**
 * A view binding for a LinearLayoutCompat and its direct children.
 */
public final class CompatLinearFrameBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final FrameLayout frameLayout;

    public CompatLinearFrameBinding(
        @NonNull LinearLayoutCompat root,
        @NonNull FrameLayout frameLayout
    ) {
        this.root = root;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static CompatLinearFrameBinding bind(@NonNull View view) {
        int id;
        FrameLayout frameLayout2;

        id = IdIds.frameHolder;
        frameLayout2 = ViewBindings.findChildViewById(view, id);
        if (frameLayout2 != null) {
            return new CompatLinearFrameBinding(
                (LinearLayoutCompat) view,
                frameLayout2
            );
        }

        // Reached only when the frame lookup returned null. getResourceName turns the id into its
        // package:type/entry form, and that string ends the exception message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
