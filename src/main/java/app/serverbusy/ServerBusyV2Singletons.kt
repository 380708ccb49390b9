/*
 * Stores each server-busy composable slot as one lambda held in an object property. Every caller
 * then passes the same instance, rather than a new lambda each time its composable runs.
 */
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
 * Each lambda is created once here, so every use gets the same instance.
 */
internal object ServerBusyV2Singletons {
    /**
     * Both button lambdas forward their RowScope receiver as this to the matching text object's
     * content.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit = { ServerBusyConfirmButtonText.content(this) }
    val dismissButtonLambda: @Composable RowScope.() -> Unit = { ServerBusyDismissButtonText.content(this) }
    val topAppBarLambda: @Composable () -> Unit = { ServerBusyTopAppBar.content() }
    /**
     * The preview lambdas hand over the ready and in-progress screen states built in the preview
     * objects.
     */
    val readyPreviewLambda: @Composable () -> Unit = { ServerBusyReadyPreview.content() }
    val progressPreviewLambda: @Composable () -> Unit = { ServerBusyProgressPreview.content() }
}
