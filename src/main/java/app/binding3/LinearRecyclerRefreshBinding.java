/*
 * Binds a LinearLayout root to a RecyclerView and a SwipeRefreshLayout. It also exposes the root a
 * second time as linearLayout. bind finds the recycler first, then the refresh layout, and throws
 * a NullPointerException naming the first absent id. inflate inflates the layout, optionally
 * attaches it to a parent, and then passes it through bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.IdIds;
import res2.LayoutIds;

/**
 * A view binding for a LinearLayout and its direct children.
 */
public final class LinearRecyclerRefreshBinding implements ViewBinding {

    /**
     * A root view of that layout file.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * A view binding for a <code>androidx.recyclerview.widget.RecyclerView</code>.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A pseudo view binding for itself.
     */
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * A view binding for a <code>androidx.swiperefreshlayout.widget.SwipeRefreshLayout</code>.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * bind passes the same object as both root and linearLayout, so the two fields refer to one
     * view.
     */
    public LinearRecyclerRefreshBinding(
        @NonNull LinearLayout root,
        @NonNull RecyclerView recyclerView,
        @NonNull LinearLayout linearLayout,
        @NonNull SwipeRefreshLayout swipeRefreshLayout
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * <p>Binds the given root view to its required children.</p>
     */
    @NonNull
    public static LinearRecyclerRefreshBinding bind(@NonNull View view) {
        int id;
        LinearLayout linearLayout2;
        RecyclerView recyclerView2;
        SwipeRefreshLayout swipeRefreshLayout2;

        id = IdIds.recycler;
        recyclerView2 = ViewBindings.findChildViewById(view, id);
        if (recyclerView2 != null) {
            // The root itself is reused as linearLayout, assigned only after the recycler is
            // found. This cast throws ClassCastException if the root is not a LinearLayout.
            linearLayout2 = (LinearLayout) view;
            id = IdIds.swipeRefresh;
            swipeRefreshLayout2 = ViewBindings.findChildViewById(view, id);
            if (swipeRefreshLayout2 != null) {
                return new LinearRecyclerRefreshBinding(
                    (LinearLayout) view,
                    recyclerView2,
                    linearLayout2,
                    swipeRefreshLayout2
                );
            }
        }

        // Example: with the recycler found but no swipeRefresh child, id is IdIds.swipeRefresh and
        // that name is reported.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static LinearRecyclerRefreshBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is given to the inflater only for layout params. The actual attach is the
        // addView below, and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.linearRecyclerRefresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

}
