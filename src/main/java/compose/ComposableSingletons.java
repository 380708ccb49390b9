/*
 * Provides two prebuilt composable lambdas as static singletons: a close icon and a sample
 * fullscreen image item. Each lambda object is wrapped through ComposableLambdaKt.c with a fixed
 * key, and its draw method reports the same key to ComposerKt.U. Its invoke method unpacks the
 * composer and the changed flags before drawing. The close icon renders a 40 dp white icon, and
 * the image lambda passes a fixed image address and a no-op callback to
 * ElraTorDetailFullscreenImageItem.
 */
package compose;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.resourceids.StringIds;
import app.theme.ColorTokens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    public static final ComposableSingletons instance = new ComposableSingletons();

    @NotNull
    public static Function2<Composer, Integer, Unit> iconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.c(-2107498519, false, CloseIconLambda.instance);

    @NotNull
    public static Function2<Composer, Integer, Unit> imageLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.c(-1250006166, false, ImageItemLambda.instance);

    @NotNull
    public final Function2<Composer, Integer, Unit> getIconLambda() {
        return iconLambda;
    }

    public static final class CloseIconLambda implements Function2 {
        public static final CloseIconLambda instance = new CloseIconLambda();

        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        public final void drawCloseIcon(Composer composer, int changed) {
            // When the low two bits of changed equal 2 and composer.b() returns true, composer.i()
            // is called and nothing is drawn. For example, changed 6 has low bits 2 and may skip,
            // while changed 7 has low bits 3 and always draws.
            if ((changed & 3) == 2) {
                if (composer.b()) {
                    composer.i();
                    return;
                }
            }
            // The ComposerKt.U call and the closing ComposerKt.T call both run only when
            // ComposerKt.I() is true, so they stay paired.
            if (ComposerKt.I()) {
                ComposerKt.U(-2107498519, changed, -1, "jp.cyrinix.code.view.rejectedpointdetail.ComposableSingletons$ElraTorDetailFullscreenImageItemKt.lambda-1.<anonymous> (ElraTorDetailFullscreenImageItem.kt:68)");
            }
            // A 40 dp modifier sizes the icon, and its description string is loaded through the
            // composer.
            Modifier modifier = SizeKt.s(Modifier.d8, Dp.i(40));
            IconKt.b(CloseKt.a(Icons.a.a()), StringResources_androidKt.b(StringIds.closeIconDescription, composer, 0), modifier, ColorTokens.getWhite(), composer, 384, 0);
            if (ComposerKt.I()) {
                ComposerKt.T();
            }
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            drawCloseIcon((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
    }

    public static final class ImageItemLambda implements Function2 {
        public static final ImageItemLambda instance = new ImageItemLambda();

        private static final Unit noOp() {
            return Unit.INSTANCE;
        }

        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        public final void drawImage(Composer composer, int changed) {
            // The skip rule is the same as in drawCloseIcon: low bits of 2 plus a true
            // composer.b() end the call early.
            if ((changed & 3) == 2) {
                if (composer.b()) {
                    composer.i();
                    return;
                }
            }
            if (ComposerKt.I()) {
                ComposerKt.U(-1250006166, changed, -1, "jp.cyrinix.code.view.rejectedpointdetail.ComposableSingletons$ElraTorDetailFullscreenImageItemKt.lambda-2.<anonymous> (ElraTorDetailFullscreenImageItem.kt:83)");
            }
            // The J and V calls bracket the lookup, and the no-op callback is built and stored
            // with composer.C only when composer.K() returns the value of Composer.a.a().
            composer.J(-1479244710);
            Object remembered = composer.K();
            if (remembered == Composer.a.a()) {
                remembered = (Function0<Unit>) () -> noOp();
                composer.C(remembered);
            }
            composer.V();
            // The image item receives a fixed image address and the callback taken from the
            // composer.
            ElraTorDetailFullscreenImageItemKt.ElraTorDetailFullscreenImageItem("https://developer.android.com/static/images/jetpack/compose/graphics-sourceimagesmall.jpg?hl=ja", (Function0<Unit>) remembered, composer, 54);
            if (ComposerKt.I()) {
                ComposerKt.T();
            }
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            drawImage((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
    }
}
