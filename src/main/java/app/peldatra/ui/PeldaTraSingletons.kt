/*
 * Holds one shared composable lambda for top bar content, built once from TopAppBarContentLambda
 * under a fixed key and cast to its three-argument function type.
 */
package app.peldatra.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object PeldaTraSingletons {
    @Suppress("UNCHECKED_CAST")
    val topBarContent: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1174368834, false, TopAppBarContentLambda) as Function3<RowScope, Composer, Int, Unit>
}
