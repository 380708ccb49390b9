/*
 * Unless the else branch runs, EmptyListText passes three things to TextKt.c: the String that
 * StringResources_androidKt.b returns for StringIds.stringLowerX, fixed layout numbers and
 * ColorTokens.getGray400(). On both branches it then registers a callback that re-enters it
 * through recompose.
 */
package ui.assethistory;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.resourceids.StringIds;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import app.theme.ColorTokens;

/**
 * 資産履歴無しリスト
 */
public final class AssetHistoryEmptyList{
    @Composable
    @ComposableTarget
    public static final void EmptyListText(@Nullable androidx.compose.runtime.Composer composer, final int i) {
        String stringResource;
        Composer Composer = composer.v(2110089911);
        int i2 = i;

        // Skipped only when nothing changed and the composer allows skipping.
        if (i != 0 || !Composer.b()) {

            // U here and T below sit under the same ComposerKt.I() check; keep them together when
            // changing the body between them.
            if (ComposerKt.I()) {
                ComposerKt.U(2110089911, i2, -1, "jp.cyrinix.code.view.assethistory.EmptyListText (EmptyListText.kt:17)");
            }
            // StringIds.stringLowerX is not final, so the id read here is whatever that field
            // holds when this branch runs.
            stringResource = StringResources_androidKt.b(
                    StringIds.stringLowerX, Composer, 0);
            TextKt.c(
                    stringResource,
                    SizeKt.h(PaddingKt.j(Modifier.d8, Dp.i(16), Dp.i(90)), 0.0f, 1, null),
                    ColorTokens.getGray400(),
                    TextUnitKt.f(16), null, null, null, 0L, null, TextAlign.h(TextAlign.b.a()), 0L, 0, false, 0, 0, null, null, Composer, 3120, 0, 130544);
            if (ComposerKt.I()) {
                ComposerKt.T();
            }
        } else {
            Composer.i();
        }
        ScopeUpdateScope x = Composer.x();
        if (x != null) {
            // The callback captures the original i, so every re-entry starts from this call's i,
            // not from anything computed later.
            x.a((nextComposer, nextChanged) -> recompose(i, nextComposer, (int) nextChanged));
        }
    }

    public static final Unit recompose(int i, Composer composer, int i2) {
        // Sets the lowest bit of i before re-entering, so 0 becomes 1 and 6 becomes 7; the result
        // then goes through RecomposeScopeImplKt.a.
        EmptyListText(composer, RecomposeScopeImplKt.a(i | 1));
        return Unit.INSTANCE;
    }
}
