/*
 * Holds one Compose colour, built once from a fixed long constant and exposed through a static
 * getter.
 */
package app.zenvirio.ui;

import androidx.compose.ui.graphics.ColorKt;

public final class ThemeSecondaryColors {

    public static final long secondaryColor = ColorKt.Color(4286441215L);

    public static final long getSecondaryColor() {
        return secondaryColor;
    }
}
