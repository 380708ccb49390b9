/*
 * Holds one Compose color, converted once in the static initializer from a packed long.
 */
package app.peldatra.ui;

import androidx.compose.ui.graphics.ColorKt;

public final class ThemeColors {

    public static final long color;

    static {
        color = ColorKt.Color(4293980657L);
    }

    public static final long getColor() {
        return color;
    }
}
