/*
 * Binds an already inflated view, whose root must be a ConstraintLayout, to its PhotoView child;
 * there is no inflate here, so callers supply the view to bind.
 */
package binding.pager;

import pager.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final PhotoView photoView;

    public PhotoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PhotoView photoView) {
        this.container = constraintLayout;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.container;
    }

    @NonNull
    public static PhotoBinding bind(@NonNull View view) {
        // Only one child is looked up; if it is absent, the exception names photoView's resource,
        // and a root that is not a ConstraintLayout fails at the cast instead.
        int id = R.id.photoView;
        PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(view, id);
        if (photoView != null) {
            return new PhotoBinding((ConstraintLayout) view, photoView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
