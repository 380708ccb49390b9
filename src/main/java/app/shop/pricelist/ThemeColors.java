/*
 * Holds two Compose color constants as packed long values, created once when the class loads; each
 * getter returns its field unchanged.
 */
package app.shop.pricelist;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class ThemeColors {
    public static final long accentColor = ColorKt.Color(2148143898L);
    public static final long backgroundColor = Color.b.f();

    public static final long getAccentColor() {
        return accentColor;
    }

    public static final long getBackgroundColor() {
        return backgroundColor;
    }
}
