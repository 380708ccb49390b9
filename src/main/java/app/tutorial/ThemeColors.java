/*
 * Holds two Compose colours as packed long values, built once by ColorKt.Color from long literals
 * in the static block and read through getters.
 */
package app.tutorial;

import androidx.compose.ui.graphics.ColorKt;

public final class ThemeColors {
    public static final long blackColor;

    public static final long lightColor;
    
    public static final long getBlackColor() {
        return blackColor;
    }
    
    public static final long getLightColor() {
        return lightColor;
    }
    
    static {
        blackColor = ColorKt.Color(4278190080L);
        lightColor = ColorKt.Color(4286441215L);
    }
}
