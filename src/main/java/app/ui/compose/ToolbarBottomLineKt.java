/*
 * Emits a box whose modifier is built from SizeKt.h and SizeKt.i with Dp.i(1), colored through
 * BackgroundKt.b with ColorTokens.getLightGray. It then registers a restart lambda that re-enters
 * ToolbarBottomLine.
 */
package app.ui.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.theme.ColorTokens;

import common.Unit;

import org.jetbrains.annotations.Nullable;

public final class ToolbarBottomLineKt {

    /**
     * Draws the toolbar's bottom separator line.
     */
    @Composable
    @ComposableTarget
    public static final void ToolbarBottomLine(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.v(520704829);
        // The function takes no parameters, so any nonzero changed, including bit 0 set on
        // restart, forces drawing. With changed 0, the body is skipped only when b() is true.
        if (changed != 0 || !restartComposer.b()) {
            if (ComposerKt.I()) {
                ComposerKt.U(520704829, changed, -1, "jp.cyrinix.code.view.compose.ToolbarBottomLine (ToolbarBottomLine.kt:15)");
            }
            BoxKt.a(BackgroundKt.b(SizeKt.i(SizeKt.h(Modifier.d8, 0.0f, 1, null), Dp.i(1)), ColorTokens.getLightGray(), null, 2, null), restartComposer, 6);
            if (ComposerKt.I()) {
                ComposerKt.T();
            }
        } else {
            restartComposer.i();
        }
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            // Captures the caller's changed so the restart call starts from the same flags.
            scope.a((composer2, force) -> updateToolbarBottomLine(changed, composer2, (int) force));
        }
    }

    /**
     * Ignores force and ORs bit 0 into changed before RecomposeScopeImplKt.a, then calls
     * ToolbarBottomLine with the result.
     */
    public static final Unit updateToolbarBottomLine(int changed, Composer composer, int force) {
        ToolbarBottomLine(composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }
}
