/*
 * Builds FrameLayout parameters that fill the parent in both width and height; each call returns a
 * new instance, and defaultLayoutParams just delegates.
 */
package layout;

import android.widget.FrameLayout;

public final class FrameLayouts {
    public static final FrameLayout.LayoutParams matchParentParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public static final FrameLayout.LayoutParams defaultLayoutParams() {
        return matchParentParams();
    }
}
