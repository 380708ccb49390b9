/*
 * Draws one resource image with its localised content description as composable content. invoke
 * adapts the generic two-argument call to content by unboxing the change flags, and content either
 * skips or emits an Image, with trace events around the work only while tracing is active.
 * INSTANCE is the single object that ComposableSingletons wraps.
 */
package app.ui.singletons;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import res.ImageRes;
import res.StringRes;

public final class Lambda1 implements Function2 {

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget
    public final void content(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the earlier
        // output is kept: changed 6 gives 6 & 3 = 2 and skips, while 1 gives 1 and draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The skip return comes before this check, so a skipped call never starts a trace event
        // and never reaches the matching end below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    (int) 1590884765,
                    (int) changed,
                    (int) -1,
                    (String) "jp.cyrinix.code.view.galrerix.ComposableSingletons$GalreRixScreenKt.lambda-1.<anonymous> (GalreRixScreen.kt:219)"
            );
        }
        ImageKt.Image(
                PainterResources_androidKt.painterResource(ImageRes.galreRixImage, composer, 0),
                StringResources_androidKt.stringResource(StringRes.galreRixImageDescription, composer, 0),
                null,
                null,
                null,
                0.0f,
                null,
                composer,
                0,
                124
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public static final Lambda1 INSTANCE = new Lambda1();
}
