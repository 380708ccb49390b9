/*
 * Binds the list_panel layout, rooted at a ConstraintLayout. It holds an embedded header bound by
 * HeaderPanelBinding, plus a progress bar, a RecyclerView, a container frame, a title, a toolbar
 * and a divider. inflate builds the tree and passes it to bind. bind first binds the header's own
 * children, then checks the remaining ids in order. A binding returned from bind therefore has a
 * complete header binding and every view set; otherwise a NullPointerException names the first id
 * not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ListPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This field holds a nested binding rather than a view; the header's root view is reached
     * through headerBinding.getRoot().
     */
    @NonNull
    public final HeaderPanelBinding headerBinding;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout container;

    /**
     * Typed as AppCompatTextView, so a view under panel_title of a class that cannot be cast to it
     * throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View divider;

    public ListPanelBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderPanelBinding headerBinding,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull FrameLayout container,
            @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar, @NonNull View divider) {
        this.rootLayout = rootView;
        this.headerBinding = headerBinding;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.container = container;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows ViewBinding's View return type to ConstraintLayout.
        return rootLayout;
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the result is the panel root, not parent, which bind and its
        // ConstraintLayout cast require.
        View root = inflater.inflate(LayoutIds.list_panel, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.header_panel;
            // The header is found as an untyped View, because HeaderPanelBinding.bind handles its
            // type and its children.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding != null) {
                // This call runs before the other lookups. If the header is missing one of its own
                // children, the exception thrown is HeaderPanelBinding's, naming that child rather
                // than an id in this layout.
                HeaderPanelBinding child = HeaderPanelBinding.bind(headerBinding);
                id = ResourceIds.progress_bar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = ResourceIds.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = ResourceIds.panel_container;
                        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                        if (container != null) {
                            id = ResourceIds.panel_title;
                            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = ResourceIds.toolbar;
                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = ResourceIds.panel_divider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        // The cast requires the panel root to be a
                                        // ConstraintLayout.
                                        return new ListPanelBinding((ConstraintLayout) rootView, child, progressBar,
                                                recyclerView, container, titleText, toolbar, divider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message can name header_panel itself but never a header child. A missing header
        // child is reported by HeaderPanelBinding.bind before this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
