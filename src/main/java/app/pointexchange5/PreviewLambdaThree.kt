package app.pointexchange5

import androidx.compose.runtime.Composable
import pointexchange3.PointExchangeState

object PreviewLambdaThree {
    @Composable
    fun renderPreview() {
        // Preview in the default state; every callback is empty, so taps in the preview do nothing.
        val previewViewModel = PointExchangePreviewViewModel(
            previewState = PointExchangeState()
        )
        PointExchangeWaonV2Screen(
            viewModel = previewViewModel,
            onTopAppBarBackPressed = {},
            openUrlByInternalBrowser = {},
            callWaonNumberEdit = {},
            finish = {}
        )
    }
}
