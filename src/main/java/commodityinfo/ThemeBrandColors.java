/*
 * Holds one Compose colour value, read once at class load, behind a static getter.
 */
package commodityinfo;

import androidx.compose.ui.graphics.Color;

public final class ThemeBrandColors {

    public static final long brandColor = Color.b.f();

    public static final long getBrandColor() {
        return brandColor;
    }
}
