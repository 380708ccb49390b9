/*
 * Binds the campaign_list layout: an included header binding, progress and error containers, three
 * RecyclerViews, an overlay frame, and three SwipeRefreshLayouts. inflate inflates that resource,
 * optionally attaches it to parent, and passes the root to bind. bind looks up each child by id in
 * a fixed order, builds the header's own binding on the way, and constructs the binding only after
 * every lookup succeeds. contentLayout is not searched for; it is the root view itself.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Wraps the included header layout in its own binding rather than a plain view.
     */
    @NonNull
    public final IncludedLayoutBinding headerLayout;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final FrameLayout errorContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView secondaryRecyclerView;

    @NonNull
    public final RecyclerView tertiaryRecyclerView;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * Holds the same object as root, because bind assigns the root view here.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final SwipeRefreshLayout secondRefreshLayout;

    @NonNull
    public final SwipeRefreshLayout thirdRefreshLayout;

    /**
     * Takes all twelve references as given without checks; bind is what guarantees each one was
     * found.
     */
    public ListScreenBinding(@NonNull LinearLayout root, @NonNull IncludedLayoutBinding headerLayout,
            @NonNull FrameLayout progressContainer, @NonNull FrameLayout errorContainer,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondaryRecyclerView,
            @NonNull RecyclerView tertiaryRecyclerView, @NonNull FrameLayout overlayFrame,
            @NonNull LinearLayout contentLayout, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull SwipeRefreshLayout secondRefreshLayout,
            @NonNull SwipeRefreshLayout thirdRefreshLayout) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.progressContainer = progressContainer;
        this.errorContainer = errorContainer;
        this.recyclerView = recyclerView;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.tertiaryRecyclerView = tertiaryRecyclerView;
        this.overlayFrame = overlayFrame;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.secondRefreshLayout = secondRefreshLayout;
        this.thirdRefreshLayout = thirdRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is campaign_list even though the class is named ListScreenBinding.
        // Attaching happens only below, and only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.campaign_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Eleven lookups run in order, and the first miss ends the block with id set to that view.
        // For example, if recyclerView is present but tertiaryRecyclerView is absent, the message
        // names tertiaryRecyclerView.
        missingId: {
            id = R.id.headerLayout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // The header is bound before the other children are checked, so an error from the
            // included bind takes precedence over later missing views.
            IncludedLayoutBinding binding_headerLayout = IncludedLayoutBinding.bind(headerLayout);

            id = R.id.progressContainer;
            FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.errorContainer;
            FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.secondaryRecyclerView;
            RecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryRecyclerView == null) {
                break missingId;
            }

            id = R.id.tertiaryRecyclerView;
            RecyclerView tertiaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryRecyclerView == null) {
                break missingId;
            }

            id = R.id.overlayFrame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            // Casts the root rather than searching by id, so this step cannot trigger the
            // missing-id path. A non-LinearLayout root throws ClassCastException here.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.secondRefreshLayout;
            SwipeRefreshLayout secondRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondRefreshLayout == null) {
                break missingId;
            }

            id = R.id.thirdRefreshLayout;
            SwipeRefreshLayout thirdRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdRefreshLayout == null) {
                break missingId;
            }

            // rootView is passed twice: once as root and once as contentLayout.
            return new ListScreenBinding((LinearLayout) rootView, binding_headerLayout,
                    progressContainer, errorContainer, recyclerView, secondaryRecyclerView,
                    tertiaryRecyclerView, overlayFrame, contentLayout, refreshLayout,
                    secondRefreshLayout, thirdRefreshLayout);
        }
        // Reached only through a break, which leaves id equal to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
