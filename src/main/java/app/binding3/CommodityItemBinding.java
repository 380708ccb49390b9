/*
 * Binds the commodity item row: two divider views around an item container that shows a name and a
 * barcode. bind looks up the five children in layout order and stops at the first that is missing,
 * throwing with that view's resource name. Otherwise it passes them, with the root cast to
 * LinearLayout, to the constructor.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding of res/layout/commodity_item.xml, as the Android Gradle plugin would generate it.
 */
public final class CommodityItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View divider2;

    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView barcode;

    @NonNull
    public final View divider3;

    private CommodityItemBinding(@NonNull LinearLayout root, @NonNull View divider2, @NonNull LinearLayout itemContainer, @NonNull TextView name, @NonNull TextView barcode, @NonNull View divider3) {
        this.root = root;
        this.divider2 = divider2;
        this.itemContainer = itemContainer;
        this.name = name;
        this.barcode = barcode;
        this.divider3 = divider3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommodityItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so the break carries out the id that failed. With
        // divider2 found but itemContainer missing, id equals R.id.itemContainer, and the later
        // lookups never run.
        missingId: {
            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }
            id = R.id.itemContainer;
            LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.barcode;
            TextView barcode = ViewBindings.findChildViewById(rootView, id);
            if (barcode == null) {
                break missingId;
            }
            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded. The root must be a LinearLayout, or
            // the cast throws.
            return new CommodityItemBinding((LinearLayout) rootView, divider2, itemContainer, name, barcode, divider3);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
