/*
 * Holds two colors, primary and surface, as packed longs that the static initializer fills once,
 * each from a companion.f() call.
 */
package compose;

import androidx.compose.ui.graphics.Color;

public final class ColorDefaults {

    public static final long colorPrimary;

    public static final long colorSurface;

    static {
        Color.Companion companion = Color.b;
        colorPrimary = companion.f();
        colorSurface = companion.f();
    }

    public static final long getColorPrimary() {
        return colorPrimary;
    }

    public static final long getColorSurface() {
        return colorSurface;
    }
}
