/*
 * Binds a ConstraintLayout root to four required children, looked up by resource ID in bind and
 * stored in public final fields. The search stops at the first child not found and throws a
 * NullPointerException naming that ID; only when all four resolve is the binding built and
 * returned.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class SplitGuideBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    public SplitGuideBinding(@NonNull ConstraintLayout root,
                             @NonNull Guideline guideline,
                             @NonNull ImageView icon,
                             @NonNull ImageView image,
                             @NonNull TextView label) {
        this.root = root;
        this.guideline = guideline;
        this.icon = icon;
        this.image = image;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static SplitGuideBinding bind(@NonNull View rootView) {
        // Set to the ID of the first failed lookup. The success branch returns before it is read,
        // so the initial 0 is never used for the message.
        int id = 0;
        // The order is guideline, then ResourceIds.image, secondaryImage and label. A later lookup
        // runs only when every earlier one succeeded.
        Guideline guideline = ViewBindings.findChildViewById(rootView, ResourceIds.guideline);
        if (guideline == null) {
            id = ResourceIds.guideline;
        } else {
            ImageView icon = ViewBindings.findChildViewById(rootView, ResourceIds.image);
            if (icon == null) {
                id = ResourceIds.image;
            } else {
                ImageView image = ViewBindings.findChildViewById(rootView, ResourceIds.secondaryImage);
                if (image == null) {
                    id = ResourceIds.secondaryImage;
                } else {
                    TextView label = ViewBindings.findChildViewById(rootView, ResourceIds.label);
                    if (label == null) {
                        id = ResourceIds.label;
                    } else {
                        // This is an unchecked cast: a rootView that is not a ConstraintLayout
                        // fails here with ClassCastException.
                        return new SplitGuideBinding((ConstraintLayout) rootView,
                                guideline,
                                icon,
                                image,
                                label);
                    }
                }
            }
        }
        // getResourceName turns the stored int ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
