package app.pointexchange5

import androidx.compose.runtime.Composable
import viewmodel.PointExchangeState

object PreviewLambdaThree {
    @Composable
    fun renderPreview() {
        // Preview in Normal mode; every callback is empty, so taps in the preview do nothing.
        val previewViewModel = PointExchangePreviewViewModel(
            previewState = PointExchangeState(mode = PointExchangeState.Mode.Normal)
        )
        PointExchangeWaonV2Screen(
            pointExchangeViewModel = previewViewModel,
            onCancelRequest = {},
            onConfirmRequest = {},
            onReturnGiftMenuRequest = {},
            onPointExchangeResultRequest = {}
        )
    }
}
