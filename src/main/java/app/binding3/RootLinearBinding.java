/*
 * Wraps a LinearLayout root that has no children to look up, so bind only checks for null and
 * casts.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public RootLinearBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RootLinearBinding bind(@NonNull View rootView) {
        // An explicit null check gives a NullPointerException with the message rootView. A
        // non-null root that is not a LinearLayout fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RootLinearBinding((LinearLayout) rootView);
    }
}
