/*
 * Wraps the single_image layout: a FrameLayout root holding one ImageView. inflate builds the tree
 * and passes it to bind, which returns a binding only when single_image is found under the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class SingleImageBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    public SingleImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SingleImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the layout root comes back for bind's FrameLayout cast.
        View root = inflater.inflate(LayoutIds.single_image, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup searches the root's descendants, so the ImageView cannot be the root
            // itself.
            id = ResourceIds.single_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                // The cast requires the layout root to be a FrameLayout.
                return new SingleImageBinding((FrameLayout) rootView, imageView);
            }
        }
        // With one lookup, the only id this message can name is single_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
