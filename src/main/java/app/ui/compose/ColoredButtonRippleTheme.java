/*
 * RippleTheme for colored buttons that ignores its inputs and returns fixed values: white as the
 * color from a and one RippleAlpha set from b. Each value is produced inside a J/V group on the
 * composer.
 */
package app.ui.compose;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;

import app.theme.ColorTokens;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ripple theme applied to colored buttons.
 */
@StabilityInferred
public final class ColoredButtonRippleTheme implements RippleTheme {

    /**
     * Shared instance; the class holds no state, so callers can use this one object everywhere.
     */
    @NotNull
    public static final ColoredButtonRippleTheme INSTANCE = new ColoredButtonRippleTheme();

    @Override
    @Composable
    public long a(@Nullable Composer composer, int changed) {
        composer.J(1333344760);
        if (ComposerKt.I()) {
            ComposerKt.U(1333344760, changed, -1, "jp.cyrinix.code.view.compose.ColoredButtonRippleTheme.defaultColor (ColoredButtonRippleTheme.kt:15)");
        }
        long white = ColorTokens.getWhite();
        if (ComposerKt.I()) {
            ComposerKt.T();
        }
        composer.V();
        return white;
    }

    @Override
    @Composable
    @NotNull
    public RippleAlpha b(@Nullable Composer composer, int changed) {
        composer.J(1655522493);
        if (ComposerKt.I()) {
            ComposerKt.U(1655522493, changed, -1, "jp.cyrinix.code.view.compose.ColoredButtonRippleTheme.rippleAlpha (ColoredButtonRippleTheme.kt:19)");
        }
        // The RippleAlpha arguments are dragged, focused, hovered and pressed alpha, in that
        // order. Hover is therefore the faintest at 0.08, while focus and press share 0.2.
        RippleAlpha rippleAlpha = new RippleAlpha(0.16f, 0.2f, 0.08f, 0.2f);
        if (ComposerKt.I()) {
            ComposerKt.T();
        }
        composer.V();
        return rippleAlpha;
    }
}
