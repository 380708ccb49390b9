/*
 * Holds five Compose colour values, each computed once at class load from a fixed ARGB number and
 * stored as Compose's packed long; each has a static getter that returns the stored field
 * unchanged.
 */
package app.pridemex;

import androidx.compose.ui.graphics.ColorKt;

public final class ThemeColors {

    public static final long colorShade1 = ColorKt.Color(4294833639L);
    public static final long colorShade2 = ColorKt.Color(4291611852L);
    public static final long colorShade3 = ColorKt.Color(4294954450L);
    public static final long colorShade4 = ColorKt.Color(4294962158L);

    public static final long colorTransparent = ColorKt.Color(0);



    public static final long getColorShade2()
    {
        return colorShade2;
    }

    public static final long getColorTransparent()
    {
        return colorTransparent;
    }

    public static final long getColorShade4()
    {
        return colorShade4;
    }

    public static final long getColorShade3()
    {
        return colorShade3;
    }


    public static final long getColorShade1()
    {
        return colorShade1;
    }


}
