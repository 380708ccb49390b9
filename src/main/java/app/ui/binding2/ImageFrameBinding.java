/*
 * Wraps the image_frame layout: a FrameLayout root holding one AppCompatImageView. inflate builds
 * the tree and passes it to bind, which returns a binding only if image_view is found under the
 * root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ImageFrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    public ImageFrameBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout parameters only; attachToRoot stays false so the returned view is
        // the layout's own root.
        View root = inflater.inflate(LayoutIds.image_frame, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true needs a non-null parent, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.image_view;
            // The lookup result is cast to AppCompatImageView on assignment, so a plain view of
            // another class under image_view throws ClassCastException.
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                // The root must be a FrameLayout for this cast to succeed.
                return new ImageFrameBinding((FrameLayout) rootView, imageView);
            }
        }
        // With one lookup, the only id this message can name is image_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
