/*
 * Binds a LinearLayout holding a title, a subtitle and a badge container. bind looks the three up
 * by id in that order and builds the binding once all are found; otherwise it throws with the
 * first missing id. Callers pass an inflated tree, since this class has no inflate method.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Filled from the pairTitleText id, not titleText, so it does not match layouts that use the
     * shorter id.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout badgeContainer;

    public TextPairBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull FrameLayout badgeContainer) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeContainer = badgeContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // If pairSubtitleText and badgeContainer are both absent, the message names
        // pairSubtitleText, because its lookup comes first and ends the block.
        missingId: {
            id = R.id.pairTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.pairSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.badgeContainer;
            FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (badgeContainer == null) {
                break missingId;
            }

            // The root cast runs only after all three children are found, and it throws
            // ClassCastException for a root that is not a LinearLayout.
            return new TextPairBinding((LinearLayout) rootView, titleText, subtitleText,
                    badgeContainer);
        }
        // id holds the id whose lookup returned null, and getResourceName turns it into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
