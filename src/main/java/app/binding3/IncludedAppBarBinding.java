/*
 * Binds home's tab bar: a tab indicator view, four icon and label pairs for the tabs, and two
 * badge views. bind passes the root to the constructor, which looks every child up through find.
 * find is package-visible and is reused by IncludedLayoutBinding.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import jp.cyrinix.code.view.home.NewHomeTabView;

/** The views of home's tab bar (R.layout.home_tab_bar), included by app_bar_pager. */
public final class IncludedAppBarBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final NewHomeTabView indicator;
    @NonNull
    public final ImageView tabIcon0, tabIcon1, tabIcon2, tabIcon3;
    @NonNull
    public final TextView tabLabel0, tabLabel1, tabLabel2, tabLabel3;
    @NonNull
    public final View questBadge, campaignBadge;

    private IncludedAppBarBinding(View root) {
        this.root = root;
        // Lookups run in field order, and the first id not found aborts construction with the
        // exception from find.
        indicator = find(root, R.id.indicator);
        tabIcon0 = find(root, R.id.tabIcon0);
        tabIcon1 = find(root, R.id.tabIcon1);
        tabIcon2 = find(root, R.id.tabIcon2);
        tabIcon3 = find(root, R.id.tabIcon3);
        tabLabel0 = find(root, R.id.tabLabel0);
        tabLabel1 = find(root, R.id.tabLabel1);
        tabLabel2 = find(root, R.id.tabLabel2);
        tabLabel3 = find(root, R.id.tabLabel3);
        questBadge = find(root, R.id.questBadge);
        campaignBadge = find(root, R.id.campaignBadge);
    }

    /**
     * Package-private so that other bindings in this package can share it. It throws
     * NullPointerException naming the resource when no descendant of root has the id. A view of an
     * unsuited type fails at the caller's assignment.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static IncludedAppBarBinding bind(@NonNull View rootView) {
        return new IncludedAppBarBinding(rootView);
    }
}
