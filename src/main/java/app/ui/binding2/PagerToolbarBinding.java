/*
 * Binds the pager_toolbar layout, rooted at a ConstraintLayout, with a LinearLayoutCompat, a
 * Toolbar and a ViewPager2. inflate builds the tree and passes it to bind. bind looks up the three
 * children in order and returns a binding only when all of them exist, otherwise naming the first
 * missing id in a NullPointerException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class PagerToolbarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the view found under the linear_layout id; the constructor's linearLayout parameter is
     * stored here.
     */
    @NonNull
    public final LinearLayoutCompat indicatorContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 pager;

    public PagerToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat linearLayout,
            @NonNull Toolbar toolbar, @NonNull ViewPager2 pager) {
        this.rootLayout = rootView;
        this.indicatorContainer = linearLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PagerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root; parent only supplies layout
        // parameters.
        View root = inflater.inflate(LayoutIds.pager_toolbar, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If linear_layout is absent, the lookups for toolbar and pager never run, and the
            // error names linear_layout.
            id = ResourceIds.linear_layout;
            LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = ResourceIds.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = ResourceIds.pager;
                    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                    if (pager != null) {
                        // The cast requires the layout root to be a ConstraintLayout.
                        return new PagerToolbarBinding((ConstraintLayout) rootView, linearLayout, toolbar,
                                pager);
                    }
                }
            }
        }
        // getResourceName turns the last id tried into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
