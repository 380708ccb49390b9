/*
 * Draws a top app bar as the body of a Compose lambda. invoke unboxes its two generic arguments
 * and calls content, which either skips drawing or calls CodeTopAppBar with a title resolved from
 * StringRes2.tvTermsTitle and the small spacing token. The trace key -1365179334 matches the key
 * ComposableSingletons registers this lambda under.
 */
package app.compose;

import app.ui.compose.CodeTopAppBarKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kh.K_2;

import app.theme.SpacingTokens;

import app.res2.StringRes2;

import app.compose.functions.Function2;

public final class TermsScreenLambda implements Function2 {
    public static final TermsScreenLambda INSTANCE = new TermsScreenLambda();

    @Composable
    @ComposableTarget
    public final void content(Composer composer, int changed) {
        // Drawing is skipped only when the low two bits of changed equal 2 and composer.b()
        // returns true; then composer.i() runs and the method returns early. For example, changed
        // 6 gives 6 & 3 = 2, while changed 5 gives 1 and always draws.
        if (((changed & 3) == 2 && composer.b())) {
            composer.i();
            return;
        }
        // The same ComposerKt.I() check guards both traceEventStart here and ComposerKt.T() after
        // the bar, so the start and end calls are always paired.
        if (ComposerKt.I()) {
            ComposerKt.traceEventStart(
                    -1365179334,
                    changed,
                    -1,
                    "jp.cyrinix.code.view.teltaro.ComposableSingletons$TeltaRoScreenKt.lambda-1.<anonymous> (TeltaRoScreen.kt:191)"
            );
        }
        // The title is resolved against this composer on every call. The remaining literals, nulls
        // and the trailing ints 6 and 492 are passed unchanged.
        CodeTopAppBarKt.CodeTopAppBar(
                false,
                StringResources_androidKt.stringResource(StringRes2.tvTermsTitle, composer, 0),
                0L,
                0L,
                SpacingTokens.getSmallSpacing(),
                null,
                0L,
                null,
                null,
                composer,
                6,
                492
        );
        if (ComposerKt.I()) {
            ComposerKt.T();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return K_2.a;
    }
}
