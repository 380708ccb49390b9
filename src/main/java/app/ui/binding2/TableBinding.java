/*
 * Binds a ConstraintLayout root to a table, a text view, a divider and a guideline, all found by
 * resource ID. bind checks them one by one and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first ID it could not find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class TableBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TableLayout table;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline guideline;

    public TableBinding(@NonNull ConstraintLayout root,
                        @NonNull TableLayout table,
                        @NonNull AppCompatTextView text,
                        @NonNull View divider,
                        @NonNull Guideline guideline) {
        this.root = root;
        this.table = table;
        this.text = text;
        this.divider = divider;
        this.guideline = guideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TableBinding bind(@NonNull View rootView) {
        // Records the first missing ID. It stays 0 on success, where the method returns before
        // reading it.
        int id = 0;
        // Each lookup is nested in the previous success branch, so with both text and guideline
        // missing only text is reported.
        TableLayout table = ViewBindings.findChildViewById(rootView, ResourceIds.table);
        if (table == null) {
            id = ResourceIds.table;
        } else {
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, ResourceIds.text);
            if (text == null) {
                id = ResourceIds.text;
            } else {
                View divider = ViewBindings.findChildViewById(rootView, ResourceIds.divider);
                if (divider == null) {
                    id = ResourceIds.divider;
                } else {
                    Guideline guideline = ViewBindings.findChildViewById(rootView, ResourceIds.guideline);
                    if (guideline == null) {
                        id = ResourceIds.guideline;
                    } else {
                        // The root is cast unchecked; any other root type throws
                        // ClassCastException.
                        return new TableBinding((ConstraintLayout) rootView,
                                table,
                                text,
                                divider,
                                guideline);
                    }
                }
            }
        }
        // For example, a missing divider yields the fixed prefix followed by the resource name of
        // ResourceIds.divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
