/*
 * Compose RippleTheme singleton: a returns the color from ColorTokens.getInk, and b returns a
 * RippleAlpha built from four fixed constants. Each method brackets its work between $composer.J,
 * called with a fixed key, and $composer.V. It calls ComposerKt.U before its work and ComposerKt.T
 * after it only while ComposerKt.I() returns true.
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

@StabilityInferred(
   parameters = 0
)
public final class BorderlessButtonRippleTheme implements RippleTheme {
   @NotNull
   public static final BorderlessButtonRippleTheme INSTANCE = new BorderlessButtonRippleTheme();

   @Override
   @Composable
   public long a(@Nullable Composer $composer, int $changed) {
      // The same key, 308231190, is passed to U below, pairing this J with that call.
      $composer.J(308231190);
      if (ComposerKt.I()) {
         ComposerKt.U(308231190, $changed, -1, "jp.cyrinix.code.view.compose.BorderlessButtonRippleTheme.defaultColor (BorderlessButtonRippleTheme.kt:15)");
      }

      long color = ColorTokens.getInk();
      if (ComposerKt.I()) {
         ComposerKt.T();
      }

      // There is no early return between J and V, so V runs after J on every path, including when
      // the I() checks are false.
      $composer.V();
      return color;
   }

   @Override
   @Composable
   @NotNull
   public RippleAlpha b(@Nullable Composer $composer, int $changed) {
      $composer.J(-1576050917);
      if (ComposerKt.I()) {
         ComposerKt.U(-1576050917, $changed, -1, "jp.cyrinix.code.view.compose.BorderlessButtonRippleTheme.rippleAlpha (BorderlessButtonRippleTheme.kt:19)");
      }

      // Literal values in RippleAlpha's constructor order, 0.08, 0.1, 0.04 and 0.1, so every call
      // returns equal alpha settings.
      RippleAlpha alpha = new RippleAlpha(0.08F, 0.1F, 0.04F, 0.1F);
      if (ComposerKt.I()) {
         ComposerKt.T();
      }

      $composer.V();
      return alpha;
   }
}
