/*
 * Holds a single float spacing constant built by Dp.i(2), with a getter.
 */
package app.theme;

import androidx.compose.ui.unit.Dp;

/**
 * 寸法トークン。
 */
public final class SpacingTokens {
    public static final float SmallSpacing = Dp.i(2);

    public static final float getSmallSpacing() { return SmallSpacing; }
}
