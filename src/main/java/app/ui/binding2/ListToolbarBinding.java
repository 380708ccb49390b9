/*
 * Binds the list_toolbar layout, rooted at a ConstraintLayout. It holds a container frame, a
 * divider, a progress bar, a RecyclerView and a toolbar. inflate builds the tree and passes it to
 * bind, which checks the five ids in order. The binding is returned only when all five ids are
 * found; otherwise a NullPointerException names the first one that was not. The progress_bar,
 * recycler_view and toolbar ids are the same ones ListPanelBinding looks up, but here they are
 * searched in this layout's tree only.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ListToolbarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout container;

    /**
     * Typed as plain View, so any view class under list_divider is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public ListToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
            @NonNull View divider, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootView;
        this.container = container;
        this.divider = divider;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows ViewBinding's View return type to ConstraintLayout.
        return rootLayout;
    }

    @NonNull
    public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Keeping attachToRoot false means the layout root is returned, which bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(LayoutIds.list_toolbar, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The search starts at list_container. If several ids are absent, that order decides
            // which one the error reports.
            id = ResourceIds.list_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ResourceIds.list_divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = ResourceIds.progress_bar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = ResourceIds.recycler_view;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = ResourceIds.toolbar;
                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                // The cast requires the layout root to be a ConstraintLayout.
                                return new ListToolbarBinding((ConstraintLayout) rootView, container, divider,
                                        progressBar, recyclerView, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // id holds whichever of the five ids was assigned last before the failed lookup. For
        // example, if only the toolbar is missing, the message ends with the toolbar entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
