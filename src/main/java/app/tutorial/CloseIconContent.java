/*
 * Provides a stateless singleton composable body: invoke unpacks a Composer and an integer change
 * mask and calls Content, which passes the rounded Close icon, the shared close string and the
 * ThemeColors black to IconKt.b. FakeAdSingletons wraps INSTANCE under key 748791066, the same key
 * Content reports to tracing.
 */
package app.tutorial;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.CloseKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import commonres.CommonStringIds;

import kh.K_2;

import app.compose.functions.p_2;

public final class CloseIconContent implements p_2 {
    public static final CloseIconContent INSTANCE;
    
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public void Content(Composer sc, int changed) {
        // When the low two bits of changed equal 2 and sc.b() is true, it calls sc.i() and returns
        // before any tracing starts.
        if ((changed & 3) == 2 && sc.b()) {
            sc.i();
            return;
        }
        // ComposerKt.I() gates both traceEventStart here and ComposerKt.T() below, so a start is
        // always paired with its end.
        if (ComposerKt.I()) {
            ComposerKt.traceEventStart(748791066, changed, -1,
                    "jp.cyrinix.code.view.movementbottletutorial.ComposableSingletons$ZenviRioTutorialFakeAdItemKt.lambda-1.<anonymous> (ZenviRioTutorialFakeAdItem.kt:115)");
        }
        IconKt.b(CloseKt.getClose(Icons.Rounded.INSTANCE),
                StringResources_androidKt.stringResource(CommonStringIds.close, sc, 0),
                SizeKt.s(Modifier.Companion, Dp.i(36)), ThemeColors.getBlackColor(), sc, 3456, 0);
        if (ComposerKt.I()) {
            ComposerKt.T();
        }
    }
    
    @Override
    public Object invoke(Object o0, Object o1) {
        // The casts expect a Composer and a Number; any other argument throws ClassCastException.
        Content((Composer) o0, ((Number) o1).intValue());
        return K_2.a;
    }
    
    static {
        INSTANCE = new CloseIconContent();
    }
}
