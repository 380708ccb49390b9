/*
 * Wraps a ConstraintLayout-rooted tree with four guidelines and two text views in one object of
 * final fields. bind is the only factory: it finds each child by id in a set order and builds the
 * binding once all six are present. Callers supply an already inflated tree, because this class
 * has no inflate method.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class GuidelineTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Stores the references exactly as given and checks none of them; only bind verifies that the
     * views exist.
     */
    public GuidelineTextBinding(@NonNull ConstraintLayout root, @NonNull Guideline startGuideline,
            @NonNull Guideline topGuideline, @NonNull Guideline endGuideline,
            @NonNull Guideline bottomGuideline, @NonNull TextView primaryText,
            @NonNull TextView secondaryText) {
        this.root = root;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
        this.endGuideline = endGuideline;
        this.bottomGuideline = bottomGuideline;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuidelineTextBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Guidelines are looked up by id like any other child, so a layout without one of them
        // fails here. The first absent view in the order start, top, end, bottom, primaryText,
        // secondaryText decides which id is reported.
        missingId: {
            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.topGuideline;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.bottomGuideline;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.primaryText;
            // The generic lookup casts to the declared type, so a view with this id that is not a
            // TextView causes a ClassCastException rather than the missing-view path.
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException
            // after all lookups have succeeded.
            return new GuidelineTextBinding((ConstraintLayout) rootView, startGuideline, topGuideline,
                    endGuideline, bottomGuideline, primaryText, secondaryText);
        }
        // Only reached by a break, so id holds the last id tried, which is the one that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
