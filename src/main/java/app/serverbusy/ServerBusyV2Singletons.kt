package app.serverbusy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress(
    "ComposableLambdaParameterNaming",
    "ComposableLambdaParameterPosition",
    "ComposableParamOrder",
    "UnknownNullness",
    "ComposableNaming",
    "PackageNaming",
    "RedundantSuppression",
)
/**
 * Each lambda is created once here, so every use gets the same instance. Numbering does not follow
 * order: inputLambda uses Lambda5 and textFieldLambda uses Lambda4.
 */
internal object ServerBusyV2Singletons {
    /**
     * The RowScope receiver is passed on as an explicit argument.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit = { ServerBusyLambda2.content(this) }
    val dismissButtonLambda: @Composable RowScope.() -> Unit = { ServerBusyLambda3.content(this) }
    val progressLambda: @Composable () -> Unit = { ServerBusyLambda1.content() }
    val inputLambda: @Composable () -> Unit = { ServerBusyLambda5.content() }
    val textFieldLambda: @Composable () -> Unit = { ServerBusyLambda4.content() }
}
