/*
 * Wraps the circle_image layout in an object holding its FrameLayout root, a CircleView and an
 * ImageView. inflate builds the view tree and passes its root to bind. bind looks up both children
 * by resource id, so a binding returned from here has every field set.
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
import jp.cyrinix.code.view.purchase.CircleView;

public final class CircleImageBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final CircleView circleView;

    @NonNull
    public final ImageView imageView;

    public CircleImageBinding(@NonNull FrameLayout rootView, @NonNull CircleView circleView,
            @NonNull ImageView imageView) {
        this.rootLayout = rootView;
        this.circleView = circleView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The return type is narrower than the View that ViewBinding declares, so callers get the
        // FrameLayout without casting.
        return rootLayout;
    }

    @NonNull
    public static CircleImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CircleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters. It also
        // makes the call return the layout's own root rather than the parent, which is what bind
        // needs; attaching is done by hand below.
        View root = inflater.inflate(LayoutIds.circle_image, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true requires a non-null parent, because parent is
            // dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CircleImageBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the exception names the first view that was not
        // found. For example, if circle_view is present and circle_image is absent, id holds
        // circle_image when the throw runs.
        int id = ResourceIds.circle_view;
        CircleView circleView = ViewBindings.findChildViewById(rootView, id);
        if (circleView != null) {
            id = ResourceIds.circle_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                // The cast requires the layout root to be a FrameLayout; any other class throws
                // ClassCastException.
                return new CircleImageBinding((FrameLayout) rootView, circleView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
