/*
 * Binds the list_pager layout: an included header binding, two ConstraintLayout sections, two
 * RecyclerViews each under a SwipeRefreshLayout, and a footer. inflate inflates the resource,
 * optionally attaches it, and delegates to bind. bind finds the children by id in order and builds
 * the binding once all are present. The footer is not searched for; it is the root view itself, so
 * root and footerLayout refer to one object.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.calendar.databinding.IncludedListBinding;

public final class ListPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * The type is imported from app.calendar.databinding, not from this package like the other
     * bindings here.
     */
    @NonNull
    public final IncludedListBinding tabContent;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final SwipeRefreshLayout firstRefreshLayout;

    @NonNull
    public final SwipeRefreshLayout secondRefreshLayout;

    public ListPagerBinding(@NonNull LinearLayout root, @NonNull IncludedListBinding tabContent,
            @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout,
            @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
            @NonNull LinearLayout footerLayout, @NonNull SwipeRefreshLayout firstRefreshLayout,
            @NonNull SwipeRefreshLayout secondRefreshLayout) {
        this.root = root;
        this.tabContent = tabContent;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.footerLayout = footerLayout;
        this.firstRefreshLayout = firstRefreshLayout;
        this.secondRefreshLayout = secondRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that attaching is controlled only by attachToParent. A
        // true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.list_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPagerBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The field is called tabContent, but its view is looked up under the headerLayout id.
            id = R.id.headerLayout;
            View tabContent = ViewBindings.findChildViewById(rootView, id);
            if (tabContent == null) {
                break missingId;
            }
            // Built before the remaining lookups, so an exception from the included bind surfaces
            // even if later views are also missing.
            IncludedListBinding binding_tabContent = IncludedListBinding.bind(tabContent);

            id = R.id.topLayout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.firstList;
            RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = R.id.secondList;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            // No lookup and no id change here: the footer is the root cast to LinearLayout. A
            // failure on this line is a ClassCastException, not a missing-id error.
            LinearLayout footerLayout = (LinearLayout) rootView;

            id = R.id.firstRefreshLayout;
            SwipeRefreshLayout firstRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRefreshLayout == null) {
                break missingId;
            }

            // The id name differs from the field name, so a layout must use
            // secondListRefreshLayout for this view.
            id = R.id.secondListRefreshLayout;
            SwipeRefreshLayout secondRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondRefreshLayout == null) {
                break missingId;
            }

            // The same rootView is passed as both root and footerLayout.
            return new ListPagerBinding((LinearLayout) rootView, binding_tabContent, topLayout,
                    bottomLayout, firstList, secondList, footerLayout, firstRefreshLayout,
                    secondRefreshLayout);
        }
        // Names the first absent view in lookup order. For example, firstList present and
        // secondList absent reports secondList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
