/*
 * Holds typed references to the views of the app_bar_pager layout, so callers reach them through
 * fields instead of repeated id lookups. inflate builds the tree from the layout resource,
 * attaches it if asked, and hands the root to bind. bind finds each required child by id, wraps
 * the included content layout in its own binding, and calls the constructor only once every lookup
 * has succeeded.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import app.R;

public final class AppBarPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final IncludedAppBarBinding contentBinding;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final ViewPager2 viewPager;

    public AppBarPagerBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBar,
            @NonNull CoordinatorLayout coordinator, @NonNull IncludedAppBarBinding contentBinding,
            @NonNull LinearLayout bottomPanel, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.contentBinding = contentBinding;
        this.bottomPanel = bottomPanel;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppBarPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater still uses parent for layout params even though it does not attach here. If
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.app_bar_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarPagerBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Lookups run in a fixed order and stop at the first miss, so id names that view. For
        // example, with appBar present and coordinator absent, the exception names coordinator
        // even if viewPager is also missing.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            // Anything the included binding's bind throws propagates from here unchanged.
            IncludedAppBarBinding binding_contentLayout = IncludedAppBarBinding.bind(contentLayout);

            id = R.id.bottomPanel;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast runs only after every child is found, and it throws ClassCastException
            // if rootView is not a LinearLayout.
            return new AppBarPagerBinding((LinearLayout) rootView, appBar, coordinator,
                    binding_contentLayout, bottomPanel, viewPager);
        }
        // getResourceName yields the package:type/entry form, so the message ends in something
        // like id/viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
