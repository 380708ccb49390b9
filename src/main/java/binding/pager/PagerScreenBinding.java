/*
 * Binds the pager_screen layout to typed fields: a ConstraintLayout root, a LinearLayoutCompat, a
 * Toolbar and a ViewPager2. Both inflate overloads build the view tree and hand it to bind, which
 * finds each child by ID before it constructs the binding. Every instance made through these
 * factories therefore passes bind's checks.
 */
package binding.pager;

import pager.R;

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

public final class PagerScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayoutCompat tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    public PagerScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager2) {
        this.container = constraintLayout;
        this.tabLayout = linearLayoutCompat;
        this.toolbar = toolbar;
        this.viewPager = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.container;
    }

    @NonNull
    public static PagerScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PagerScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it; false stops the
        // inflater from attaching, and the addView below does that when requested.
        View viewInflate = layoutInflater.inflate(R.layout.pager_screen, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public static PagerScreenBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null the exception names
        // the first missing view. The root is cast to ConstraintLayout, so any other root type
        // fails with a ClassCastException instead.
        int id = R.id.tabLayout;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
        if (linearLayoutCompat != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = R.id.viewPager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                if (viewPager2 != null) {
                    return new PagerScreenBinding((ConstraintLayout) view, linearLayoutCompat, toolbar, viewPager2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
