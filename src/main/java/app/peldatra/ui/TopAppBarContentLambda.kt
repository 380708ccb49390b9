/*
 * Composable body for the top bar content slot that emits no UI: it either skips when the composer
 * allows it, or opens and closes a trace section while tracing runs. invoke forwards to render, so
 * the object serves as the lambda PeldaTraSingletons wraps.
 */
package app.peldatra.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object TopAppBarContentLambda : Function3<RowScope, Composer, Int, Unit> {
    fun render(rowScope: RowScope, composer: Composer, composerInt: Int) {
        // When the flag bits match and the composer may skip, the group is skipped and nothing
        // else runs, tracing included.
        if ((composerInt and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1174368834,
                composerInt,
                -1,
                "jp.cyrinix.code.view.peldatra.ComposableSingletons\$PeldaTraScreenKt.lambda-1.<anonymous> (PeldaTraScreen.kt:131)"
            )
        }
        // Checked again so the end event pairs with the start above.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(rowScope: RowScope, composer: Composer, composerInt: Int) {
        render(rowScope, composer, composerInt)
    }
}
