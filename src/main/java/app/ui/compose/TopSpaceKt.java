/*
 * Emits a box whose modifier applies SizeKt.i with Dp.i(16) and then SizeKt.h, and registers a
 * restart lambda so later passes re-enter TopSpace.
 */
package app.ui.compose;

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

import common.Unit;

import org.jetbrains.annotations.Nullable;

public final class TopSpaceKt {

    /**
     * Draws a 16dp spacer at the top of the screen.
     */
    @Composable
    @ComposableTarget
    public static final void TopSpace(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.v(549244217);
        // Draws whenever changed is nonzero, for example on a restart where bit 0 is set. With
        // changed 0, it goes through i() without drawing only if b() is true.
        if (changed != 0 || !restartComposer.b()) {
            if (ComposerKt.I()) {
                ComposerKt.U(549244217, changed, -1, "jp.cyrinix.code.view.compose.TopSpace (TopSpace.kt:10)");
            }
            BoxKt.a(SizeKt.h(SizeKt.i(Modifier.d8, Dp.i(16)), 0.0f, 1, null), restartComposer, 6);
            if (ComposerKt.I()) {
                ComposerKt.T();
            }
        } else {
            restartComposer.i();
        }
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            scope.a((composer2, force) -> updateTopSpace(changed, composer2, (int) force));
        }
    }

    public static final Unit updateTopSpace(int changed, Composer composer, int force) {
        // Restart entry: force is unused, and bit 0 is ORed into changed before
        // RecomposeScopeImplKt.a.
        TopSpace(composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }
}
