/*
 * Binds the progress_toolbar layout, rooted at a ConstraintLayout, with an ImageView, a
 * ProgressBar and a Toolbar. inflate builds the tree and passes it to bind. bind checks
 * image_view, progress_bar and toolbar in that order and returns a binding only when all three are
 * found. Otherwise a NullPointerException names the first id that was missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ProgressToolbarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    public ProgressToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows ViewBinding's View return type to ConstraintLayout.
        return rootLayout;
    }

    @NonNull
    public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives this layout's root rather than parent.
        View root = inflater.inflate(LayoutIds.progress_toolbar, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The search covers the root's descendants only, so image_view must lie below the
            // ConstraintLayout root.
            id = ResourceIds.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ResourceIds.progress_bar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = ResourceIds.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The cast requires the layout root to be a ConstraintLayout.
                        return new ProgressToolbarBinding((ConstraintLayout) rootView, imageView,
                                progressBar, toolbar);
                    }
                }
            }
        }
        // For example, if image_view is found but progress_bar is not, id was last set to
        // progress_bar, so the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
